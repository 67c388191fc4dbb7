/*
 * Static wrappers over Android's Log; String.valueOf turns a null message into "null" before it
 * reaches Log.
 */
package ru.fenvavo.utils.network.log;

import android.util.Log;

public final class CustomLog {

    private CustomLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
