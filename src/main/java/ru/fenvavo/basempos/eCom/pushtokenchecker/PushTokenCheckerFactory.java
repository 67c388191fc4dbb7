/*
 * Supplies PushTokenChecker instances; only the Firebase-backed one, created fresh on each call.
 */
package ru.fenvavo.basempos.eCom.pushtokenchecker;

public class PushTokenCheckerFactory {
    private static final String TAG = PushTokenCheckerFactory.class.toString();
    public PushTokenChecker getPushTokenFirebaseChecker() {
        return new PushTokenCheckerFirebase();
    }
}
