/*
 * Relays terminal-ID flow events from the service layer to the client's TIDCallbackHandler, adding
 * session bookkeeping on a few of them. Most callbacks pass through unchanged. A reconnect request
 * first reverts a step on the client interface, and an error first cancels. Completion first
 * clears the shared ProcessDataHolder and cancels before the client hears of it. User-information
 * requests are ignored in this flow.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.TIDCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.TIDFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

/**
 * Provider of method which will call after TID transaction end
 */
public class TIDFlowHandlerImpl extends BaseHandler<TIDCallbackHandler> implements TIDFlowHandler {

    /**
     * Disposable data
     */
    private final ProcessDataHolder processDataHolder;

    /**
     * Mpos client interface
     */
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public TIDFlowHandlerImpl(TIDCallbackHandler callbackHandler, final ProcessDataHolder processDataHolder,
                              final M4BankMposClientInterface m4BankMposClientInterface) {
        // BaseHandler receives the client callback, and the callbackHandler field used by every
        // method below comes from it.
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus newStatus) {
        callbackHandler.onTransactionExecutionStatusChanged(newStatus);
    }

    @Override
    public void onReconnectNeededToProcess() {
        // The step is reverted before the client is told to reconnect, so the flow has already
        // been stepped back when the client reacts.
        m4BankMposClientInterface.revertStep();
        callbackHandler.onReconnectNeededToProcess();
    }

    @Override
    public void onCompliteWithTID(TerminalIdResultDataConv terminalIdResultDataConv) {
        callbackHandler.onCompliteWithTID(terminalIdResultDataConv);
    }

    /**
     * Both flags are dropped here: this flow neither skips a command nor marks the holder as
     * waiting for user data.
     */
    @Override
    public void onUserInformationRequested(boolean isSignatureNeeded, boolean isNeedToCancelCurrentCommand) {
        //do nothing
    }

    @Override
    public void onError(final ErrorHandler errorHandler, final TransactionErrorData transactionErrorData) {
        // cancel() is called before the error reaches the client, so the client's error handler
        // always runs after the cancel request.
        m4BankMposClientInterface.cancel();
        callbackHandler.onError(errorHandler, transactionErrorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        callbackHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        callbackHandler.onTransactionDataReceivedError(transactionData);
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        callbackHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        // The holder is cleared and cancel() is called before the client is notified, so nothing
        // from this run is left in the holder when the completion callback runs.
        processDataHolder.clearAllData();
        m4BankMposClientInterface.cancel();
        callbackHandler.onTransactionCompleted();
    }


}
