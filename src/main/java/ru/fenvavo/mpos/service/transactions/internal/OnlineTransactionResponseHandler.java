package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;

/**
 * Handles the server's answer to the online request of a transaction.
 */
public interface OnlineTransactionResponseHandler extends InternalHandler<TransactionOutputData> {
}
