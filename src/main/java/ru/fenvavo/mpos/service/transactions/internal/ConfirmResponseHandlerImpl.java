/*
 * Handles the host's answer to a confirm request and reports it only to the handler, without
 * touching a card reader. setTransactionInternalHandler must be called before onResult or
 * onRepeat, because both use the handler without a null check. WITH_EXCEPTION goes to
 * onErrorWithPossibilityToRetry. Every other type goes to onResult, followed by delivery of the
 * transaction data on success or by onError on WITH_ERROR.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class ConfirmResponseHandlerImpl implements ConfirmResponseHandler {

    private final TransactionData transactionData;

    private TransactionInternalHandler handler;

    public ConfirmResponseHandlerImpl(TransactionData transactionData) {
        this.transactionData = transactionData;
    }

    @Override
    public void setTransactionInternalHandler(TransactionInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(ConfirmOutputData data) {
        if (data.getResultType() != ResultType.WITH_EXCEPTION) {
            handler.onResult(data);
        } else {
            handler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()));
        }
        // On success, onTransactionCompleted follows only for non-PAYMENT types, so a PAYMENT gets
        // just onTransactionDataReceived here. Types other than SUCCESSFUL and WITH_ERROR trigger
        // no callback beyond the one above.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            handler.onTransactionDataReceived(transactionData);
            if (!shouldTransactionBeConfirmed()) {
                handler.onTransactionCompleted();
            }
        } else if (data.getResultType() == ResultType.WITH_ERROR) {
            handler.onError(AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()), new TransactionErrorData(transactionData));
        }
    }

    @Override
    public void onRepeat(int attemptNumber) {
        handler.onRepeat(attemptNumber);
    }

    private boolean shouldTransactionBeConfirmed() {
        return transactionData.getTransactionType() == TransactionTypeConv.PAYMENT;
    }
}
