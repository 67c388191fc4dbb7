/*
 * Defines the base callbacks through which a transaction flow reports progress: user information
 * requests, errors with and without retry, execution status changes, received transaction data and
 * completion.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

/**
 * Base interface for {@link ru.fenvavo.mpos.service.result.Result} based handlers which used as flow callback handlers for transaction flow
 */
public interface TransactionFlowCallbackHandler<T extends Result> extends RepeatCallbackHandler {

    void onUserInformationRequested(boolean userDataRequested);

    /**
     * Unlike onErrorWithPossibilityToRetry, this callback receives TransactionErrorData alongside
     * the ErrorHandler.
     */
    void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData);

    void onErrorWithPossibilityToRetry(ErrorHandler errorHandler);

    void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus);

    void onTransactionDataReceived(TransactionData transactionData);

    /**
     * Receives the same TransactionData type as onTransactionDataReceived, but for the error case.
     */
    void onTransactionDataReceivedError(TransactionData transactionData);

    void onTransactionCompleted();
}
