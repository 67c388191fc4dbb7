/*
 * Starts registration by handing the handler to ServiceDispatcher.register, with no stored process
 * data involved. The command is always required and is runnable only for a
 * RegisterCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.RegisterHandler;

public class RegisterCommand implements Command<RegisterHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public RegisterCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(RegisterHandler handler) {
        serviceDispatcher.register(handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof RegisterCallbackHandler;
    }
}
