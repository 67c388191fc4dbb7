/*
 * Forwards the chosen card reader to ServiceDispatcher by packing the holder's selected card
 * reader and its device to use into a SelectCardReaderDto. It runs only for a
 * SelectDeviceToConnectFromListCallbackHandler, and isRequired returns false.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.SelectDeviceToConnectFromListCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.InternalResult;
import ru.fenvavo.mpos.service.handling.SelectCardReaderHandler;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;

/**
 * The wildcard bound accepts a SelectCardReaderHandler parameterised with any InternalResult
 * subtype.
 */
public class SelectCardReaderCommand implements Command<SelectCardReaderHandler<? extends InternalResult>> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SelectCardReaderCommand(ServiceDispatcher serviceDispatcher,
                                   ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SelectCardReaderHandler<? extends InternalResult> serviceHandler) {
        SelectCardReaderDto data =
                new SelectCardReaderDto(processDataHolder.getSelectedCardReader(), processDataHolder.getDeviceToUse());
        serviceDispatcher.selectCardReader(data);
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // When callers check eligibility first, this null check keeps execute from building the
        // DTO without a selected reader. The device to use is not checked here.
        return callbackHandler instanceof SelectDeviceToConnectFromListCallbackHandler &&
                this.processDataHolder.getSelectedCardReader() != null;
    }
}
