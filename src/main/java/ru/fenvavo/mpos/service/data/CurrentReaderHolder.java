/*
 * Remembers the selected card reader type and reader ID in memory and persists both under two keys
 * in the SharedPreferences passed to init. The constructor restores both values from storage, so
 * the preferences must be non-null at init. Changing the type clears the reader ID, and an ID is
 * accepted only while a type is set. All state changes run under the instance lock.
 */
package ru.fenvavo.mpos.service.data;

import android.content.SharedPreferences;

import ru.fenvavo.mpos.service.data.dynamic.objects.ReaderNameGroup;

public class CurrentReaderHolder {

    private static CurrentReaderHolder instance;

    private final String CURRENT_READER_HOLDER_TYPE = "CurrentReaderHolderTyoe_GROUP_ID";
    private final String CURRENT_READER_HOLDER_SERIAL_NUMBER = "CurrentReaderHolderSerialNumber_GROUP_ID";

    private SharedPreferences preferences;

    private String typeReader = null;
    private String lastStateTypeReader = null;
    private String readerId = null;

    public static synchronized CurrentReaderHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CardReaderType holder has not been initialized!");
        }

        return instance;
    }

    public static synchronized void init(SharedPreferences preferences) {
        instance = new CurrentReaderHolder(preferences);
    }

    private CurrentReaderHolder(SharedPreferences preferences) {
        this.preferences = preferences;
        typeReader = loadTypeFromPreferences();
        readerId = loadSerialNumberFromPreferences();
    }

    /**
     * Resets all three fields and writes null for both keys, which removes them from storage.
     */
    public void clearCardReaderType() {
        synchronized (this) {
            lastStateTypeReader = null;
            typeReader = null;
            readerId = null;
            saveInPreferences(typeReader, readerId, ReaderNameGroup.BOTH);
        }
    }

    public void setCardReaderType(String typeReader) {
        synchronized (this) {
            // Recorded on every call, even when the type is unchanged.
            lastStateTypeReader = typeReader;
            // With the same non-null type, nothing is written and the current reader ID is kept.
            // With a different type or null, the ID is cleared and both keys are rewritten. For
            // example, switching from "A" to "B" drops the serial number of the old reader.
            if (typeReader == null || !typeReader.equals(this.typeReader)) {
                this.typeReader = typeReader;
                readerId = null;
                saveInPreferences(typeReader, readerId, ReaderNameGroup.BOTH);
            }
        }
    }

    public void setReaderId(String readerId) {
        synchronized (this) {
            // Without a selected type the ID is silently ignored, so setCardReaderType must be
            // called first.
            if (typeReader != null) {
                this.readerId = readerId;
                saveSerialNumberInPreferences(readerId);
            }

        }
    }

    public synchronized String getCardReaderType() {
        return typeReader;
    }

    public synchronized String getReaderId() {
        return readerId;
    }

    /**
     * The group chooses which keys are written: TYPE writes only the type, SERIAL_NUMBER only the
     * serial number, and BOTH writes both. The argument for an unwritten key is ignored. A null
     * value given to putString removes that key.
     */
    private void saveInPreferences(String type, String serialNumberReader, ReaderNameGroup readerNameGroup) {
        if (preferences != null) {
            final SharedPreferences.Editor editor = preferences.edit();
            if (readerNameGroup == ReaderNameGroup.BOTH || readerNameGroup == ReaderNameGroup.TYPE) {
                editor.putString(CURRENT_READER_HOLDER_TYPE, type);
            }

            if (readerNameGroup == ReaderNameGroup.BOTH || readerNameGroup == ReaderNameGroup.SERIAL_NUMBER) {
                editor.putString(CURRENT_READER_HOLDER_SERIAL_NUMBER, serialNumberReader);
            }

            editor.commit();
        }
    }

    private void saveTypeInPreferences(String type) {
        saveInPreferences(type, null, ReaderNameGroup.TYPE);

    }

    private void saveSerialNumberInPreferences(String serialNumberReader) {
        saveInPreferences(null, serialNumberReader, ReaderNameGroup.SERIAL_NUMBER);
    }

    private String loadFromPreferences(String keyPreferences) {
        return preferences.getString(keyPreferences, null);
    }

    private String loadTypeFromPreferences() {
        return loadFromPreferences(CURRENT_READER_HOLDER_TYPE);
    }

    private String loadSerialNumberFromPreferences() {
        return loadFromPreferences(CURRENT_READER_HOLDER_SERIAL_NUMBER);
    }
}
