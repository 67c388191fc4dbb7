/*
 * Single-method contract for finishing a transaction after its online reply has arrived.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

/**
 * How a transaction ends once the server has answered its online request.
 */
public interface OnlineTransactionResponseCompleteStrategy {

    /**
     * Receives the server's output, the host result, the transaction's data and request, and the
     * handler to report to; each implementation decides what to do with them.
     */
    void completeTransaction(TransactionOutputData data,
                             PIDataAbstractHostResult pIDataAbstractHostResult,
                             TransactionData transactionData,
                             TransactionDto transactionDto,
                             TransactionInternalHandler handler);
}
