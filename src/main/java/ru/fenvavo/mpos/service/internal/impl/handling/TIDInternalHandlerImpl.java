/*
 * Adapts internal transaction callbacks to a terminal-id flow. Only three callbacks act, and each
 * passes its result on to the wrapped TIDFlowHandler. A received terminal id is forwarded as is.
 * Both error callbacks finish the flow with null, so the flow handler sees failure as an absent id
 * rather than as an error. Every other callback is empty, so status changes, server results and
 * retries have no effect here.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.mpos.service.handling.transactions.TIDFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.handling.TIDInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

public class TIDInternalHandlerImpl implements TIDInternalHandler {
    /**
     * Sole receiver of every outcome; it is set once in the constructor.
     */
    private final TIDFlowHandler tidFlowHandler;

    public TIDInternalHandlerImpl(TIDFlowHandler reconciliationFlowHandler) {
        this.tidFlowHandler = reconciliationFlowHandler;
    }

    @Override
    public void onTransactionStarted() {

    }

    // On any error the flow is completed without a terminal id
    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData errorData) {
        tidFlowHandler.onCompliteWithTID(null);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        // A retryable error is not offered for retry: it ends the flow exactly like a final error,
        // with a null id, and the ErrorHandler is not passed on.
        tidFlowHandler.onCompliteWithTID(null);
    }

    @Override
    public void onCompliteWithTID(TerminalIdResultDataConv terminalIdResultDataConv) {
        // The only path by which a non-null terminal id reaches the flow handler.
        tidFlowHandler.onCompliteWithTID(terminalIdResultDataConv);
    }

    @Override
    public void onSendOnlineRequest() {

    }

    @Override
    public void onSendRegisterRequest() {

    }

    @Override
    public void onSendConfirmRequest() {

    }

    @Override
    public void onUserInformationRequested(boolean signNeeded, boolean commandSkipRequested) {

    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {

    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {

    }

    @Override
    public void onTransactionCompleted() {

    }

    @Override
    public void onConfigurationCompleted() {

    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {

    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {

    }

    @Override
    public void onResult(RegisterTransactionOutputData data) {

    }

    @Override
    public void onResult(TransactionOutputData data) {

    }

    @Override
    public void onResult(ConfirmOutputData data) {

    }

    /**
     * Retry attempts are not reported to the flow handler.
     */
    @Override
    public void onRepeat(int attemptNumber){

    }

}
