package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

/**
 * Handles the server's answer to the confirmation of a transaction on behalf of its handler.
 */
public interface ConfirmResponseHandler extends InternalHandler<ConfirmOutputData> {

    void setTransactionInternalHandler(TransactionInternalHandler handler);
}
