/*
 * Reads launch data for starts from a browser: the extras are exposed only when the intent action
 * is LAUNCH_FROM_URL, and getExternalBrowserData pairs the "type" and "json" extras. It keeps its
 * own copy of the extras and flags and reports EXTERNAL_BROWSER.
 */
package ru.fenvavo.basempos.extapi;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Вспомогательный класс
 * для внешней загрузки
 * через браузер внешних приложений
 */
public class ExternalApiBrowserHelper extends ExternalApiBaseHelper{

    private static final String TYPE_TRANSACTION = "type";
    private static final String JSON_DATA_EXTERNAL_BROWSER = "json";
    public static final String LAUNCH_FROM_URL = "com.androidsrc.sberurl";

    /**
     * Separate from the base class's private fields of the same names.
     */
    private Activity activity;
    private Bundle extras;
    private int flags;
    private TypeExternalIntentEnum typeExternalIntentEnum;

    public ExternalApiBrowserHelper(Activity activity) {
        super(activity);
        this.activity = activity;
        this.extras = this.activity.getIntent().getExtras();
        this.flags = this.activity.getIntent().getFlags();
        typeExternalIntentEnum = TypeExternalIntentEnum.EXTERNAL_BROWSER;
    }

    @Override
    public Bundle getExtras() {
//        Данные отдаются только при запуске по URL из браузера
        super.getExtras();
        // The action is read live from the activity, while the extras are the snapshot taken in
        // the constructor; any other action, or no intent at all, yields null.
        return this.activity.getIntent() != null && LAUNCH_FROM_URL.equals(this.activity.getIntent().getAction()) ?
                this.extras : null;
    }

    /**
     * Returns [type, json] in that order only when both are present; if either is missing the
     * result is null, never a one-element list.
     */
    public ArrayList<String> getExternalBrowserData() {

        ArrayList<String> browserTagData = new ArrayList<>();

        if (getTypeOperation() != null){
            browserTagData.add(getTypeOperation());
        }
        if (getJson() != null){
            browserTagData.add(getJson());
        }

        if (browserTagData.size()!= 2){
            browserTagData = null;
        }
        return browserTagData;
    }

    private String getTypeOperation() {
        return getExtras() == null ? null : getExtras().getString(TYPE_TRANSACTION);
    }

    private String getJson() {
        return getExtras() == null ? null : getExtras().getString(JSON_DATA_EXTERNAL_BROWSER);
    }

    @Override
    public TypeExternalIntentEnum getTypeExternal() {
        return typeExternalIntentEnum;
    }

}
