/*
 * Logs out by forwarding the handler to ServiceDispatcher.logOut, with no process data read or
 * written here. The command is always required and runs only when the callback handler is a
 * LogOutCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.LogOutCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.LogOutHandler;

public class LogoutCommand implements Command<LogOutHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public LogoutCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(LogOutHandler handler) {
        serviceDispatcher.logOut(handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof LogOutCallbackHandler;
    }
}
