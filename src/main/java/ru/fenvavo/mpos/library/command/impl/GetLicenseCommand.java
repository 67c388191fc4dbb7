/*
 * Forwards a license request straight to ServiceDispatcher.getLicense with the caller's handler
 * and no other input. canBeExecuted accepts only a GetLicenseCallbackHandler, and isRequired
 * reports true.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.GetLicenseCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;

public class GetLicenseCommand implements Command<GetLicenseHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public GetLicenseCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(GetLicenseHandler handler) {
        // No holder state is read or written here, so the result depends only on what the
        // dispatcher delivers to the handler.
        serviceDispatcher.getLicense(handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof GetLicenseCallbackHandler;
    }
}
