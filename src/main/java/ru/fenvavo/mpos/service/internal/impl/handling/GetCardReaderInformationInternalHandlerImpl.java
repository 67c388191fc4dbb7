/*
 * An adapter that copies the result type, description, device list and reader information from the
 * hardware module's output into one GetCardReaderInformationResult for the caller's handler.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.handling.GetCardReaderInformationHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderInformationResult;
import ru.fenvavo.mpos.service.hardware.GetCardReaderInformationInternalHandler;
import ru.fenvavo.mpos.service.hardware.GetCardReaderInformationOutputData;

/**
 * Passes the found devices and the reader's own information to the handler.
 */
public class GetCardReaderInformationInternalHandlerImpl implements GetCardReaderInformationInternalHandler {

    private final GetCardReaderInformationHandler handler;

    public GetCardReaderInformationInternalHandlerImpl(GetCardReaderInformationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(GetCardReaderInformationOutputData data) {
        // No result code is forwarded, unlike the activation and license handlers, and no null
        // check is made on the device list or the information.
        handler.handle(new GetCardReaderInformationResult(data.getResultType(), data.getDescription(),
                data.getDeviceList(), data.getCardReaderInformation()));
    }
}
