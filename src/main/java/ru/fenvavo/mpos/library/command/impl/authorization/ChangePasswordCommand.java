/*
 * Starts a password change by passing the handler directly to ServiceDispatcher.changePassword,
 * without reading any stored process data. The command is always required and is runnable only for
 * a ChangePasswordCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.ChangePasswordHandler;

public class ChangePasswordCommand implements Command<ChangePasswordHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public ChangePasswordCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(ChangePasswordHandler handler) {
        serviceDispatcher.changePassword(handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof ChangePasswordCallbackHandler;
    }
}
