/*
 * Keeps a message counter in SharedPreferences: each getNextMessageNumber call reads the last
 * stored value, adds one, commits it and returns it as a decimal string, so the first number ever
 * issued is "1".
 */
package ru.fenvavo.mpos.service.network;

import android.content.SharedPreferences;

/**
 * Numbers the messages sent to the server, counting on across restarts. init must run before
 * getInstance.
 */
public class MessageNumberGenerator {

    private static final String MESSAGE_NUMBER_KEY = "MESSAGE_NUMBER_KEY";

    private static MessageNumberGenerator instance;

    private final SharedPreferences preferences;

    private MessageNumberGenerator(SharedPreferences preferences) {
        if (preferences == null)
            throw new IllegalArgumentException("Not null preferences required!");
        this.preferences = preferences;
    }

    public static MessageNumberGenerator getInstance() {
        if (instance == null)
            throw new IllegalStateException("Message number generator has not been initialized!");
        return instance;
    }

    public static void init(SharedPreferences preferences) {
        // Calling init again replaces the instance, but the count lives in preferences, so
        // numbering resumes from the stored value.
        instance = new MessageNumberGenerator(preferences);
    }

    public synchronized String getNextMessageNumber() {
        // The stored value is the last number issued, not the next one; 0 is the default when the
        // key is absent.
        long number = preferences.getLong(MESSAGE_NUMBER_KEY, 0) + 1;
        // commit writes synchronously before the number is returned, and synchronized keeps two
        // threads from reading and issuing the same value.
        preferences.edit().putLong(MESSAGE_NUMBER_KEY, number).commit();
        return String.valueOf(number);
    }
}
