package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * The host asks for a reconciliation before the transaction goes on; the answer goes to
 * makeReconciliationDuringTransaction, then continueTransactionAfterReconciliation.
 */
public interface ReconciliationDuringTransactionCallbackHandler<T extends Result> extends TransactionFlowCallbackHandler<T>,
        CallbackHandler<T> {

    void onReconciliationRequiredToProcess();

    void onReconciliationCompleted(T result);
}
