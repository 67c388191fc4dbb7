/*
 * Forwards the application identifier held in the shared process data to the service dispatcher.
 * The command is required and may run with any callback handler. When no identifier has been
 * stored, execute does nothing and the handler it receives goes unused.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;

public class SetApplicationIdentifierCommand implements Command {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SetApplicationIdentifierCommand(ServiceDispatcher serviceDispatcher,
                                           ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(Handler handler) {
        ApplicationIdConv applicationIdentifier = processDataHolder.getApplicationIdentifier();
        // A null identifier is skipped, so the command completes without calling the dispatcher.
        if (applicationIdentifier != null) {
            serviceDispatcher.setApplicationIdentifier(applicationIdentifier);
        }
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return true;
    }
}
