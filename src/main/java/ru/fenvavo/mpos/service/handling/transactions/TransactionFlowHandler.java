/*
 * Base set of callbacks through which a running transaction reports back: received transaction
 * data or a failure to receive it, status changes, requests for user information, errors with or
 * without a chance to retry, repeats and completion. The card, TID and firmware update flow
 * handlers all extend it.
 */
package ru.fenvavo.mpos.service.handling.transactions;

import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public interface TransactionFlowHandler {

    void onTransactionDataReceived(TransactionData transactionData);

    void onTransactionExecutionStatusChanged(
            TransactionExecutionStatus transactionExecutionStatus);

    void onUserInformationRequested(boolean accountsEnabled, boolean refundEnabled);

    void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData);

    void onErrorWithPossibilityToRetry(ErrorHandler errorHandler);

    void onRepeat(int repeatToEndOfPIN);

    void onTransactionCompleted();

    void onTransactionDataReceivedError(TransactionData transactionData);
}
