package ru.fenvavo.basempos.extapi;

import android.os.Bundle;

/**
 * Вспомогательный интерфейс
 * для внешней загрузки
 * данных внешних приложений
 */
public interface ExternalApiHelper {

    ExternalApiExtraHelper.LoadMode getLoadMode();
    boolean checkFlag(int flags, int check);
    Bundle getExtras();
    TypeExternalIntentEnum getTypeExternal();
}
