/*
 * Keeps one result string under a fixed key in private shared preferences. insert or update stores
 * it, query returns it and delete clears it. The URI, projection and selection arguments are never
 * read, so every URI on this authority reaches the same value.
 */
package ru.fenvavo.basempos.extapi;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import ru.fenvavo.basempos.extapi.enums.SystemVaribleExtApi;
import ru.fenvavo.mpos.service.externalapplication.enums.ExternalApplicationPreferencesVarible;

/**
 * Провайдер, через который вызвавшее приложение забирает ответ на свой запрос: приложение
 * записывает сюда результат операции (insert), вызвавшее приложение читает его (query). Ответ
 * хранится до следующей записи или удаления.
 */
public class ExternalApplicationContentProvider extends ContentProvider {

    private static final String RESULT_DATA = ExternalApplicationPreferencesVarible.EXTERNAL_APPLICATION_RESULT_DATA.getCodeEnum();

    private SharedPreferences storage;

    @Override
    public boolean onCreate() {
        // The preferences file is named after the provider authority. MODE_PRIVATE limits direct
        // file access to this app, so other apps reach the value only through the provider.
        storage = getContext().getSharedPreferences(SystemVaribleExtApi.AUTHORITY, Context.MODE_PRIVATE);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{RESULT_DATA});
        // The cursor always has its single column, with one row when a result is stored and none
        // otherwise.
        String data = storage.getString(RESULT_DATA, null);
        if (data != null) {
            cursor.addRow(new Object[]{data});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.item/vnd." + SystemVaribleExtApi.AUTHORITY;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Values without the result key are refused with null and leave the stored result
        // unchanged.
        if (values == null || !values.containsKey(RESULT_DATA)) {
            return null;
        }
        // commit writes synchronously, so a query right after insert sees the new value.
        storage.edit().putString(RESULT_DATA, values.getAsString(RESULT_DATA)).commit();
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        boolean stored = storage.contains(RESULT_DATA);
        storage.edit().remove(RESULT_DATA).commit();
        // The count is 1 only if a result was present before removal.
        return stored ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Follows the same rules as insert and reports 1 when stored, 0 when refused.
        return insert(uri, values) != null ? 1 : 0;
    }
}
