/*
 * Keeps the card reader's firmware state (serial number, update status and update URL) both in
 * memory and in a private SharedPreferences file. init builds the process-wide instance, and
 * getInstance throws until it has run. loadCurrentFirmwareHolder must then be called to build the
 * in-memory record from stored values, because every setter writes into that record before staging
 * the matching preference key. Setters ignore null arguments and commit only when at least one
 * value was staged.
 */
package ru.fenvavo.mpos.service.data;

import android.content.Context;
import android.content.SharedPreferences;

import ru.fenvavo.mpos.service.data.dynamic.objects.CurrentFirmwareInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;

public class CurrentFirmwareHolder {

    /**
     *  Keys for preferences
     */
    public static final String PREFERENCES_NAME = "FirmwareUpdateStatusPreferences";

    public static final String SERIAL_NUMBER_TITLE = "CardreaderSerialNumberTitle";

    public static final String UPDATE_STATUS_TITLE = "FirmwareUpdateStatusTitle";

    public static final String UPDATE_URL_TITLE = "FirmwareUpdateUrlTitle";

    private static CurrentFirmwareHolder instance;

    private final SharedPreferences preferences;

    private CurrentFirmwareInformation currentFirmwareInformation;

    private Context context;

    /**
     * Throws IllegalStateException instead of creating the holder, because creation needs a
     * Context that only init receives.
     */
    public static synchronized CurrentFirmwareHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Current merchant holder has not been initialized!");
        }

        return instance;
    }

    /**
     * Calling init again replaces the instance and drops any firmware record loaded into the old
     * one.
     */
    public static synchronized void init(Context context) {
        instance = new CurrentFirmwareHolder(context);
    }

    private CurrentFirmwareHolder(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.context = context;
    }

    /**
     * Rebuilds the in-memory record from storage. A missing serial number or URL becomes null. A
     * missing status is read as UNKNOWN's stored field and converted back through getEnumField.
     */
    public void loadCurrentFirmwareHolder() {
        if (preferences != null) {
            String serialNumber = preferences.getString(SERIAL_NUMBER_TITLE, null);
            UpdateFirmwareStatus updateFirmwareStatus = UpdateFirmwareStatus.getEnumField(
                    preferences.getString(UPDATE_STATUS_TITLE,
                            UpdateFirmwareStatus.UNKNOWN.getField()));
            String url = preferences.getString(UPDATE_URL_TITLE, null);
            currentFirmwareInformation = new CurrentFirmwareInformation(serialNumber, updateFirmwareStatus, url);
        }
    }

    public synchronized CurrentFirmwareInformation getCurrentFirmwareInformation() {
        return currentFirmwareInformation;
    }

    /**
     * Example: serialNumber "A1", status null and url "u" update and store the serial number and
     * URL, leave the status as it was, and commit once.
     */
    public synchronized void setCurrentFirmwareInformation(final String serialNumber, final UpdateFirmwareStatus updateFirmwareStatus, final String url) {
        final SharedPreferences.Editor editor = preferences.edit();
        // non-short-circuit so every non-null value is stored
        final boolean isCommit = updateSerialNumber(serialNumber, editor) | updateFirmwareStatus(updateFirmwareStatus, editor) | updateUrl(url, editor);
        if (isCommit) {
            // commit writes synchronously, so the values are stored by the time the setter
            // returns.
            editor.commit();
        }
    }

    public synchronized void setSerialNumberForCurrentFirmwareInformation(final String serialNumber) {
        final SharedPreferences.Editor editor = preferences.edit();
        final boolean isCommit = updateSerialNumber(serialNumber, editor);
        if (isCommit) {
            editor.commit();
        }

    }

    public synchronized void setUpdateFirmwareStatusForCurrentFirmwareInformation(final UpdateFirmwareStatus updateFirmwareStatus) {
        final SharedPreferences.Editor editor = preferences.edit();
        final boolean isCommit = updateFirmwareStatus(updateFirmwareStatus, editor);
        if (isCommit) {
            editor.commit();
        }
    }

    public synchronized void setUrlForCurrentFirmwareInformation(final String url) {
        final SharedPreferences.Editor editor = preferences.edit();
        final boolean isCommit = updateUrl(url, editor);
        if (isCommit) {
            editor.commit();
        }

    }

    /**
     * Returns true only when it staged a write, which callers use to skip an empty commit. A null
     * serial number leaves both memory and storage untouched.
     */
    private boolean updateSerialNumber(final String serialNumber, SharedPreferences.Editor editor) {
        boolean isCommit = false;
        if (serialNumber != null) {
            currentFirmwareInformation.setSerialNumber(serialNumber);
            editor.putString(SERIAL_NUMBER_TITLE, serialNumber);
            isCommit = true;
        }
        return isCommit;
    }

    private boolean updateFirmwareStatus(final UpdateFirmwareStatus updateFirmwareStatus, SharedPreferences.Editor editor) {
        boolean isCommit = false;
        if (updateFirmwareStatus != null) {
            currentFirmwareInformation.setUpdateFirmwareStatus(updateFirmwareStatus);
            // The status is stored as its field string, the same form loadCurrentFirmwareHolder
            // reads back.
            editor.putString(UPDATE_STATUS_TITLE, updateFirmwareStatus.getField());
            isCommit = true;
        }
        return isCommit;
    }

    private boolean updateUrl(final String url, SharedPreferences.Editor editor) {
        boolean isCommit = false;
        if (url != null) {
            currentFirmwareInformation.setUrl(url);
            editor.putString(UPDATE_URL_TITLE, url);
            isCommit = true;
        }
        return isCommit;
    }

    public Context getContext() {
        return context;
    }
}
