/*
 * Wraps the output of the card-reader lookup into a GetCardReaderForTransactionResult for the
 * handler. It forwards the result type, the description, the device list, the selected card reader
 * and that reader's information.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.ArrayList;

import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.GetCardReaderForInformationAndTransactionInternalHandler;
import ru.fenvavo.mpos.service.hardware.GetCardReaderInformationAndTransactionOutputData;

public class GetCardReaderForInformationAndTransactionInternalHandlerImpl implements
        GetCardReaderForInformationAndTransactionInternalHandler {

    private final GetCardReaderForTransactionHandler handler;

    public GetCardReaderForInformationAndTransactionInternalHandlerImpl(
            GetCardReaderForTransactionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(GetCardReaderInformationAndTransactionOutputData data) {
        // The third argument is always a new empty list. Nothing from the output data is put into
        // it.
        handler.handle(new GetCardReaderForTransactionResult(data.getResultType(), data.getDescription(),
                new ArrayList<>(), data.getDeviceList(), data.getCardReader(),
                data.getCardReaderInformation()));
    }
}
