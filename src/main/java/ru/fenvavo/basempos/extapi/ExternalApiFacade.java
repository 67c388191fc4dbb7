package ru.fenvavo.basempos.extapi;

import android.app.Activity;

public interface ExternalApiFacade {
    void init(ExternalApiBaseHelper helper);

    /**
     * true - если был зарос на совершение
     * транзакции с внешних приложений
     */
    boolean isCallExternalApi();

    /**
     * Получить мыло
     */
    String getEMail();

    void startOperation(Activity activity);

    void setCall(boolean isCallExternalApi);
}
