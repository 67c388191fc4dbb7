/*
 * Refund callbacks: joins picking a transaction from a list with the transaction flow, plus
 * not-authorized.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

public interface RefundCallbackHandler<T extends Result> extends SelectTransactionCallbackHandler<T>,
        TransactionFlowCallbackHandler<T> {

    void notAuthorized();
}
