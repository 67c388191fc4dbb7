/*
 * Reads launch data that another app passes through intent extras, returning the extras whatever
 * the intent action, and reports EXTERNAL_APP. It also holds the LoadMode enum.
 */
package ru.fenvavo.basempos.extapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * Вспомогательный класс
 * для внешней загрузки
 * через Extras внешних приложений
 */
public class ExternalApiExtraHelper extends ExternalApiBaseHelper{

    private Activity activity;
    private Bundle extras;
    private int flags;
    private TypeExternalIntentEnum typeExternalIntentEnum;
    public ExternalApiExtraHelper(Activity activity) {
        super(activity);
        this.activity = activity;
        this.extras = this.activity.getIntent().getExtras();
        this.flags = this.activity.getIntent().getFlags();
        typeExternalIntentEnum = TypeExternalIntentEnum.EXTERNAL_APP;
    }

    @Override
    public Bundle getExtras() {
        // Unlike the browser helper, no action check applies here.
        super.getExtras();
        return this.extras;
    }

    @Override
    public TypeExternalIntentEnum getTypeExternal() {
        return typeExternalIntentEnum;
    }


    /**
     * Values produced by ExternalApiBaseHelper.getLoadMode from the NEW_TASK and
     * LAUNCHED_FROM_HISTORY flags.
     */
    public enum LoadMode{
        UNKNOWN,
        AFTER_MINIMISED,
        AFTER_BACK_PRESSED,
        AFTER_APP_OPEN
    }
}
