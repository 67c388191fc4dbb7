/*
 * Passes the outcome of resending a receipt to the handler given at construction, copying only the
 * result type, description and result code into a ResendReceiptResult.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.handling.result.ResendReceiptResult;
import ru.fenvavo.mpos.service.transactions.internal.ResendReceiptOutputData;

public class ResendReceiptInternalHandlerImpl extends BaseInternalHandler<ResendReceiptHandler>
        implements SessionInternalHandler<ResendReceiptOutputData> {

    public ResendReceiptInternalHandlerImpl(ResendReceiptHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(ResendReceiptOutputData data) {
        // Any response payload beyond these three values is dropped.
        handler.handle(new ResendReceiptResult(data.getResultType(), data.getDescription(), data.getResultCode()));
    }
}
