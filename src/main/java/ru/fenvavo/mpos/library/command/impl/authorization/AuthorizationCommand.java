/*
 * Starts authorization by forwarding the handler to ServiceDispatcher.authorize, with no stored
 * process data involved. The command is always required and runs only for an
 * AuthorizationCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.AuthorizationHandler;

public class AuthorizationCommand implements Command<AuthorizationHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public AuthorizationCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(AuthorizationHandler handler) {
        serviceDispatcher.authorize(handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof AuthorizationCallbackHandler;

    }
}
