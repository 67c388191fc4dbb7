/*
 * The VoidResult carries nothing to check, so every call of handle prompts
 * onLoginAndPasswordRequested; there is no error branch and nothing is stored.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.VoidResult;
import ru.fenvavo.mpos.service.handling.AuthorizationHandler;

/**
 * Authorization starts by asking for the login and password.
 */
public class AuthorizationHandlerImpl extends BaseHandler<AuthorizationCallbackHandler> implements AuthorizationHandler {

    /**
     * BaseHandler keeps the callback handler and forwards repeated attempts to it.
     */
    public AuthorizationHandlerImpl(AuthorizationCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(VoidResult result) {
        callbackHandler.onLoginAndPasswordRequested();
    }
}
