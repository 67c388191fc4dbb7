/*
 * Callbacks for transaction details: a plain request answers with onTransactionDetailsReceived,
 * while a status request answers with either a success callback carrying the Transaction or an
 * error callback with no data.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.result.Result;

public interface GetTransactionDetailsCallbackHandler<T extends Result> extends CallbackHandler<T>, RepeatCallbackHandler {

    void notAuthorized();

    void onTransactionDetailsReceived(Transaction transaction);

    /**
     * Answers getTransactionDetails(true), which asks for the status of the transaction.
     */
    void onSuccessStatusTransaction(Transaction transaction);

    void onErrorStatusTransaction();
}
