/*
 * Base reader of the launching Intent: it captures the extras and flags once at construction and
 * classifies how the activity was started from the flag bits. getLoadMode combines checkFlag tests
 * into a LoadMode, and subclasses override getExtras and getTypeExternal.
 */
package ru.fenvavo.basempos.extapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Вспомогательный базовый класс
 * обобщает общие методы для
 * всего дерева классов
 */
public class ExternalApiBaseHelper implements ExternalApiHelper{


    private Activity activity;
    private Bundle extras;
    private int flags;
    /**
     * Never assigned here, so this class reports null unless a subclass overrides getTypeExternal.
     */
    private TypeExternalIntentEnum typeExternalIntentEnum;

    /**
     * Requires an activity with a non-null intent; intent changes made after construction are not
     * seen.
     */
    public ExternalApiBaseHelper(Activity activity) {
        this.activity = activity;
        this.extras = this.activity.getIntent().getExtras();
        this.flags = this.activity.getIntent().getFlags();
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }


    @Override
    public ExternalApiExtraHelper.LoadMode getLoadMode() {
        // The combined case must be tested first, because with both LAUNCHED_FROM_HISTORY and
        // NEW_TASK set, either single test would also match. Both flags set gives
        // AFTER_BACK_PRESSED, only NEW_TASK gives AFTER_APP_OPEN, and neither gives UNKNOWN.
        Log.v("Shadow", "Flag NEW_TASK: " + checkFlag(flags,Intent.FLAG_ACTIVITY_NEW_TASK));
        Log.v("Shadow", "Flag LAUNCHED_FROM_HISTORY: " + checkFlag(flags,Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY));
        Log.v("Shadow", "Flag BOTH2: " + (checkFlag(flags,Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) && checkFlag(flags,Intent.FLAG_ACTIVITY_NEW_TASK)));

//        BOTH - Приложение запущено из MiniMaid кнопкой назад
//        LAUNCHED_FROM_HISTORY - Приложение запущено из MiniMaid кнопкой открыть
//        NEW_TASK - плиточка приложения
        return (checkFlag(flags,Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) && checkFlag(flags,Intent.FLAG_ACTIVITY_NEW_TASK)) ?
                ExternalApiExtraHelper.LoadMode.AFTER_BACK_PRESSED :
                checkFlag(flags,Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) ?
                        ExternalApiExtraHelper.LoadMode.AFTER_MINIMISED :
                        checkFlag(flags,Intent.FLAG_ACTIVITY_NEW_TASK) ?
                                ExternalApiExtraHelper.LoadMode.AFTER_APP_OPEN :
                                ExternalApiExtraHelper.LoadMode.UNKNOWN;
    }

    @Override
    public boolean checkFlag(int flags, int flag) {
        // True when any bit of flag is set in flags; for example, 0x10100000 tested against
        // NEW_TASK (0x10000000) gives true.
        return (flags & flag) != 0;
    }

    @Override
    public TypeExternalIntentEnum getTypeExternal() {
        return typeExternalIntentEnum;
    }
}
