/*
 * Relays firmware-update flow events from the service layer to the client's
 * UpdateFirmwareCallbackHandler, in the same way as the terminal-ID flow handler. A reconnect
 * request first reverts a step on the client interface, and an error first cancels. Completion
 * clears the shared ProcessDataHolder and cancels before notifying the client. User-information
 * requests are ignored, and status, data and retryable-error events pass straight through.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.UpdateFirmwareFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

/**
 * Provider of method which will call after update firmware end
 */
public class UpdateFirmwareFlowHandlerImpl extends BaseHandler<UpdateFirmwareCallbackHandler> implements UpdateFirmwareFlowHandler {

    /**
     * Disposable data
     */
    private final ProcessDataHolder processDataHolder;
    /**
     * Mpos client interface
     */
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public UpdateFirmwareFlowHandlerImpl(UpdateFirmwareCallbackHandler callbackHandler, final ProcessDataHolder processDataHolder,
                                      final M4BankMposClientInterface m4BankMposClientInterface) {
        // BaseHandler keeps the client callback as the callbackHandler field that all the
        // forwarding methods use.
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
        // The step is reverted before the client is told to reconnect, so the client reacts to a
        // flow that has already been stepped back.
        m4BankMposClientInterface.revertStep();
        callbackHandler.onReconnectNeededToProcess();
    }

    @Override
    public void onError(final ErrorHandler errorHandler, final TransactionErrorData transactionErrorData) {
        m4BankMposClientInterface.cancel();
        callbackHandler.onError(errorHandler, transactionErrorData);
    }

    /**
     * Neither flag is acted on, so no command is skipped and the holder's waiting flags stay as
     * they are.
     */
    @Override
    public void onUserInformationRequested(boolean isSignatureNeeded, boolean isNeedToCancelCurrentCommand) {
        //do nothing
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
        // Clearing and cancelling happen before the callback, so the client's completion handler
        // runs with nothing from this update left in the holder.
        processDataHolder.clearAllData();
        m4BankMposClientInterface.cancel();
        callbackHandler.onTransactionCompleted();
    }
}
