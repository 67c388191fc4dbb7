/*
 * Stores the external application's result string in memory. When a preferences file could be
 * opened, it also writes the string under a fixed key in SharedPreferences named after the content
 * authority.
 */
package ru.fenvavo.mpos.service.externalapplication.preference;

import android.content.Context;
import android.content.SharedPreferences;

import ru.fenvavo.mpos.service.externalapplication.enums.ExternalApplicationPreferencesVarible;

public class SaverDataByPreferencesManager implements SaverExternalDataManager {

    /**
     * Stays null when the constructor got a null context or authority; save then keeps the data
     * only in memory.
     */
    private SharedPreferences preferences = null;

    private String jsonData = null;

    public SaverDataByPreferencesManager(Context context, String contentAuthority) {
        if (context != null && contentAuthority != null) {
            preferences = context.getSharedPreferences(contentAuthority, Context.MODE_WORLD_READABLE);
        }
    }

    @Override
    public void save(String data) {
        // Assigned before the preferences check, so getJsonData returns the last saved value even
        // when no preferences file exists.
        jsonData = data;
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(ExternalApplicationPreferencesVarible.EXTERNAL_APPLICATION_RESULT_DATA.getCodeEnum(),
                    data);
            // commit writes synchronously, so a successful write is on disk before save returns.
            editor.commit();
        }
    }

    @Override
    public String getJsonData() {
        return jsonData;
    }

}
