/*
 * Asks the service dispatcher to reconnect to the card reader device stored in the process data,
 * also giving the selected reader's name. The command is required and can run with any callback
 * handler. It ignores the handler it is given, so no result is reported through it.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class TryToReconnectCommand implements Command<Handler<?>> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public TryToReconnectCommand(ServiceDispatcher serviceDispatcher,
                                 ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(Handler<?> handler) {
        // The device object and the device name come from separate fields of the process data and
        // are passed on together.
        CardReaderConv cardReader = processDataHolder.getDeviceToUse();
        String deviceName = processDataHolder.getSelectedCardReader();
        serviceDispatcher.tryToReconnect(cardReader, deviceName);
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
