/*
 * Handles the session-expired event by first expiring the session in the client interface and only
 * then notifying the application's callback handler.
 */
package ru.fenvavo.mpos.library.internal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.SessionExpiringCallbackHandler;
import ru.fenvavo.mpos.service.handling.SessionExpiringHandler;

/**
 * Ends the session of the client, then tells the application.
 */
public class SessionExpiringHandlerImpl implements SessionExpiringHandler {

    private final SessionExpiringCallbackHandler callbackHandler;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SessionExpiringHandlerImpl(SessionExpiringCallbackHandler callbackHandler,
                                      M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void onSessionExpired() {
        // Done before the callback, so code the application runs in onSessionExpired sees the
        // session already expired.
        m4BankMposClientInterface.expireSession();
        callbackHandler.onSessionExpired();
    }
}
