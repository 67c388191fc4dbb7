/*
 * Relays payment-transaction flow events to the client's TransactionFlowCallbackHandler while
 * keeping the shared ProcessDataHolder up to date. Received transaction data, on success or error,
 * has its operational day number and transaction number copied into the holder before the client
 * sees it. User-information requests set the holder's waiting flags and may skip the current
 * command, and completion clears the holder. Errors cancel through the client interface before
 * being reported, while retryable errors and status changes pass straight through.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

/**
 * Provider of method which will call after transaction end
 */
public class TransactionFlowHandlerImpl extends BaseHandler<TransactionFlowCallbackHandler> implements TransactionFlowHandler {

    /**
     * Disposable data
     */
    protected final ProcessDataHolder processDataHolder;

    /**
     * Mpos client interface
     */
    private final M4BankMposClientInterface m4BankMposClientInterface;

    /**
     * @param callbackHandler           Interface for communication with client
     * @param processDataHolder         Disposable data
     * @param m4BankMposClientInterface Mpos client interface
     */
    public TransactionFlowHandlerImpl(TransactionFlowCallbackHandler callbackHandler, final ProcessDataHolder processDataHolder,
                                      final M4BankMposClientInterface m4BankMposClientInterface) {
        // BaseHandler keeps the client callback as the callbackHandler field that every method
        // here forwards to.
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void onTransactionExecutionStatusChanged(TransactionExecutionStatus newStatus) {
        callbackHandler.onTransactionExecutionStatusChanged(newStatus);
    }

    @Override
    public void onError(final ErrorHandler errorHandler, final TransactionErrorData transactionErrorData) {
        m4BankMposClientInterface.cancel();
        callbackHandler.onError(errorHandler, transactionErrorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        callbackHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        // The day and transaction numbers are saved on the error path too, so the holder has them
        // whichever way the data arrives.
        processDataHolder.setOperationalDayNumber(transactionData.getOperationalDayNumber());
        processDataHolder.setTransactionNumber(transactionData.getTransactionNumber());

        callbackHandler.onTransactionDataReceivedError(transactionData);
    }

    @Override
    public void onUserInformationRequested(boolean isSignatureNeeded, boolean isNeedToCancelCurrentCommand) {
        // When the service asks for the running command to be cancelled, skipCommand is called
        // before the holder flags are set and before the client is asked for input.
        if (isNeedToCancelCurrentCommand) {
            m4BankMposClientInterface.skipCommand();
        }
        // Waiting for user data is always set to true, while the signature flag mirrors the
        // request; only isSignatureNeeded is passed on to the client.
        processDataHolder.setWaitForUserData(true);
        processDataHolder.setWaitForUserSignature(isSignatureNeeded);
        callbackHandler.onUserInformationRequested(isSignatureNeeded);
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        processDataHolder.setOperationalDayNumber(transactionData.getOperationalDayNumber());
        processDataHolder.setTransactionNumber(transactionData.getTransactionNumber());

        callbackHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        // Unlike onError, completion makes no cancel call on the client interface; it only clears
        // the holder and then notifies the client.
        processDataHolder.clearAllData();
        callbackHandler.onTransactionCompleted();
    }


}
