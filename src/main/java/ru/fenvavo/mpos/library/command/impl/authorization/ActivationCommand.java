/*
 * Starts activation by forwarding the handler to ServiceDispatcher.activate, with no data taken
 * from a ProcessDataHolder. The command is always required and runs only when the callback handler
 * is an ActivationCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.ActivationHandler;

public class ActivationCommand implements Command<ActivationHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public ActivationCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(ActivationHandler handler) {
        serviceDispatcher.activate(handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof ActivationCallbackHandler;
    }
}
