/*
 * Keeps an answer for another application. save stores the JSON in memory and, when both a context
 * and a provider address exist, inserts it under the result key through the content resolver.
 * getJsonData returns the last saved string whether or not the insert succeeded.
 */
package ru.fenvavo.mpos.service.externalapplication.preference;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import ru.fenvavo.mpos.service.externalapplication.enums.ExternalApplicationPreferencesVarible;

/**
 * Hands the answer to another application through the content provider whose address it gave. If
 * no such provider answers, the answer is still kept here.
 */
public class SaverDataByProviderManager implements SaverExternalDataManager {

    private final Context context;
    private final Uri contentUri;
    private String jsonData;

    public SaverDataByProviderManager(Context context, String contentAuthority) {
        this.context = context;
        // A null authority leaves contentUri null, and save then skips the provider insert.
        this.contentUri = contentAuthority != null ? Uri.parse(contentAuthority) : null;
    }

    @Override
    public void save(String data) {
        // Assigned before the insert, so the answer stays readable even if the insert fails or is
        // skipped.
        jsonData = data;
        if (context != null && contentUri != null) {
            ContentValues values = new ContentValues();
            values.put(ExternalApplicationPreferencesVarible.EXTERNAL_APPLICATION_RESULT_DATA.getCodeEnum(), data);
            try {
                context.getContentResolver().insert(contentUri, values);
            } catch (IllegalArgumentException | SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getJsonData() {
        return jsonData;
    }
}
