/*
 * An adapter that wraps the hardware module's output into a GetCardReaderForTransactionResult and
 * passes it to the caller's handler. It holds only that handler and keeps no state between calls.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.ArrayList;

import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.GetCardReaderForTransactionInternalHandler;
import ru.fenvavo.mpos.service.hardware.GetCardReaderForTransactionOutputData;

/**
 * Passes the found devices and the connected reader to the handler; registered readers are not
 * part of this answer.
 */
public class GetCardReaderForTransactionInternalHandlerImpl implements GetCardReaderForTransactionInternalHandler {

    private final GetCardReaderForTransactionHandler handler;

    public GetCardReaderForTransactionInternalHandlerImpl(GetCardReaderForTransactionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(GetCardReaderForTransactionOutputData data) {
        // A new empty list fills the third slot on every call, so no list is shared between
        // results. The device list and the reader are passed as the output holds them, with no
        // null checks made here.
        handler.handle(new GetCardReaderForTransactionResult(data.getResultType(), data.getDescription(),
                new ArrayList<>(), data.getDeviceList(), data.getCardReader()));
    }
}
