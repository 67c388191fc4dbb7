/*
 * Picks how result data is handed to the external application: the PROVIDER exchange type gets the
 * provider-based saver, and every other type gets the SharedPreferences-based one.
 */
package ru.fenvavo.mpos.service.externalapplication.preference;

import android.content.Context;

import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppExchangeType;

public class SaverExternalDataManagerAbstractFactoryImpl {

    public SaverExternalDataManager createSaverPreferencesManagerInterface(Context context, String contentAuthority,
            ExtAppExchangeType extAppExchangeType) {
        // A null exchange type throws NullPointerException here rather than reaching the default
        // branch.
        switch (extAppExchangeType) {
            case PROVIDER:
                return new SaverDataByProviderManager(context, contentAuthority);
            default:
                return new SaverDataByPreferencesManager(context, contentAuthority);
        }
    }
}
