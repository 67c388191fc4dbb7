/*
 * Relays each event of a service-menu session on the card reader to the client's callback handler,
 * which BaseHandler keeps from the constructor. Data, status changes and errors pass through one
 * to one with their arguments unchanged, while a request for user information is dropped.
 * Completion is the one event turned into two calls, so the client learns both that the terminal
 * finished and that the whole operation ended.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.EnterServiceMenuCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.transactions.EnterServiceMenuFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

/**
 * Passes the events of the card reader's service menu on to the client.
 */
public class EnterServiceMenuFlowHandlerImpl extends BaseHandler<EnterServiceMenuCallbackHandler>
        implements EnterServiceMenuFlowHandler {

    public EnterServiceMenuFlowHandlerImpl(EnterServiceMenuCallbackHandler callbackHandler) {
        // BaseHandler stores the callback handler; the methods below reach it as callbackHandler.
        super(callbackHandler);
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        callbackHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus transactionExecutionStatus) {
        callbackHandler.onTransactionExecutionStatusChanged(transactionExecutionStatus);
    }

    /**
     * The service menu asks the client for no user data.
     */
    @Override
    public void onUserInformationRequested(boolean isSignatureNeeded, boolean isNeedToCancelCurrentCommand) {
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        callbackHandler.onError(errorHandler, transactionErrorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        // Passes the retryable error on with its ErrorHandler, so the client receives the same
        // object the service produced.
        callbackHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    /**
     * The terminal left its service menu: the client hears of it as the end of the operation.
     */
    @Override
    public void onTransactionCompleted() {
        callbackHandler.onTransactionCompleted();
        // Sent after onTransactionCompleted, so the client sees the terminal finish before the
        // operation closes; the Result carries only SUCCESSFUL, with no description or code.
        callbackHandler.onCompleted(new Result(ResultType.SUCCESSFUL));
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        callbackHandler.onTransactionDataReceivedError(transactionData);
    }
}
