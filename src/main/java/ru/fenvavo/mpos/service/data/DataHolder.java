/*
 * Process-wide singleton that groups five holders. Three of them store their values in one
 * SharedPreferences file, one keeps the language in memory, and one holds device information. init
 * builds a fresh instance and replaces any earlier one, and getInstance throws
 * IllegalStateException until init has run. Both methods are synchronized on the class, so a
 * thread that calls getInstance after init sees the new instance.
 */
package ru.fenvavo.mpos.service.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Data that outlives a session: the last activated user and merchant, the last used session, the
 * language and the device information. The first three are kept in shared preferences. init must
 * run before getInstance.
 */
public class DataHolder {

    /**
     * Null until init runs, and replaced on every later call to init.
     */
    private static DataHolder instance;

    private final CurrentUserHolder currentUserHolder;
    private final CurrentMerchantHolder currentMerchantHolder;
    private final LastSessionHolder lastSessionHolder;
    private final LanguageInformationHolder languageInformationHolder;
    private final DeviceInformationHolder deviceInformationHolder;

    /**
     * All three persistent holders share one preferences file opened in private mode, so their
     * keys must stay distinct.
     */
    private DataHolder(Context context, String deviceLanguage, String preferencesName, String appName) {
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        currentUserHolder = new CurrentUserHolder(preferences);
        currentMerchantHolder = new CurrentMerchantHolder(preferences);
        lastSessionHolder = new LastSessionHolder(preferences);
        languageInformationHolder = new LanguageInformationHolder(deviceLanguage);
        deviceInformationHolder = new DeviceInformationHolder(context, appName);
    }

    /**
     * Calling init again discards the old holders. References obtained earlier still point to the
     * previous instance and its in-memory language.
     */
    public static synchronized void init(Context context, String deviceLanguage, String preferencesName, String appName) {
        instance = new DataHolder(context, deviceLanguage, preferencesName, appName);
    }

    public static synchronized DataHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DataHolder has not been initialized!");
        }
        return instance;
    }

    public CurrentUserHolder getCurrentUserHolder() {
        return currentUserHolder;
    }

    public CurrentMerchantHolder getCurrentMerchantHolder() {
        return currentMerchantHolder;
    }

    public LastSessionHolder getLastSessionHolder() {
        return lastSessionHolder;
    }

    public LanguageInformationHolder getLanguageInformationHolder() {
        return languageInformationHolder;
    }

    public DeviceInformationHolder getDeviceInformationHolder() {
        return deviceInformationHolder;
    }

    public static class CurrentUserHolder {

        /**
         * These keys name stored values. Renaming a key leaves values saved under the old name
         * unreadable.
         */
        private static final String TITLE_KEY = "LastActivatedUserTitle";
        private static final String DESTINATION_KEY = "LastActivatedUserDestination";

        private final SharedPreferences preferences;

        CurrentUserHolder(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * Both strings go in one edit, so they are saved together. apply updates the in-memory
         * values at once and writes to disk in the background.
         */
        public synchronized void setLastActivatedUser(String title, String destination) {
            preferences.edit().putString(TITLE_KEY, title).putString(DESTINATION_KEY, destination).apply();
        }

        /**
         * Never null; before the first activation both fields are null.
         */
        public synchronized UserData getLastActivatedUser() {
            // Builds a new UserData on each call, reading both values under this holder's lock.
            return new UserData(preferences.getString(TITLE_KEY, null), preferences.getString(DESTINATION_KEY, null));
        }
    }

    public static class CurrentMerchantHolder {

        private static final String MERCHANT_KEY = "LastActivatedMerchant";

        private final SharedPreferences preferences;

        CurrentMerchantHolder(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * Passing null removes the key, so the getter then returns a MerchantData holding null.
         */
        public synchronized void setLastActivatedMerchant(String titleMerchant) {
            preferences.edit().putString(MERCHANT_KEY, titleMerchant).apply();
        }

        public synchronized MerchantData getLastActivatedMerchant() {
            return new MerchantData(preferences.getString(MERCHANT_KEY, null));
        }
    }

    public static class LastSessionHolder {

        private static final String SESSION_KEY = "LastUsedSession";

        private final SharedPreferences preferences;

        LastSessionHolder(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /**
         * Overwrites any earlier session, and passing null clears it.
         */
        public synchronized void setLastUsedSession(String session) {
            preferences.edit().putString(SESSION_KEY, session).apply();
        }

        /**
         * Returns null when no session has been stored.
         */
        public synchronized String getLastUsedSession() {
            return preferences.getString(SESSION_KEY, null);
        }
    }

    public static class LanguageInformationHolder {

        /**
         * Held only in memory, starting from the device language passed to init. A value set here
         * is lost when init builds a new instance.
         */
        private String language;

        LanguageInformationHolder(String language) {
            this.language = language;
        }

        /**
         * Synchronized with setLanguage, so a reader on another thread sees the latest value.
         */
        public synchronized String getLanguage() {
            return language;
        }

        public synchronized void setLanguage(String language) {
            this.language = language;
        }
    }
}
