/* Stand-in for Firebase Crash Reporting (not served): a reported crash goes to the device log. */
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {

    public static void report(Throwable throwable) {
        Log.e("FirebaseCrash", "Reported crash", throwable);
    }
}
