/*
 * Standalone callback, not a Handler, with a single no-argument notice that the session has
 * expired.
 */
package ru.fenvavo.mpos.service.handling;

public interface SessionExpiringHandler {

    void onSessionExpired();
}
