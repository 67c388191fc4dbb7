/*
 * Told when the user's session has expired.
 */
package ru.fenvavo.mpos.library.external;

public interface SessionExpiringCallbackHandler {

    void onSessionExpired();
}
