/*
 * Bridges card-transaction events from the service layer to the caller's
 * CardTransactionFlowCallbackHandler, mostly by passing each event straight through. Some events
 * also update shared ProcessDataHolder state, namely the operational day number, the transaction
 * number and the waiting flags. Others steer the client: skipping a command, reverting a step
 * before a reconnect, or clearing data and cancelling on completion. PIN-pad and host-address
 * events reach the caller only when its handler also implements
 * PinPadCardTransactionFlowCallbackHandler or HostDataCallbackHandler; otherwise they are dropped
 * without notice.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.PinPadCardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.HostDataCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.handling.transactions.CardTransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;

public class CardTransactionFlowHandlerImpl extends BaseHandler<CardTransactionFlowCallbackHandler> implements
        CardTransactionFlowHandler {

    /**
     * Receives the day and transaction numbers and the waiting flags set below, and is cleared
     * when the transaction completes.
     */
    private final ProcessDataHolder processDataHolder;

    /**
     * Used to skip a command, revert a step or cancel, depending on the event.
     */
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public CardTransactionFlowHandlerImpl(
            final CardTransactionFlowCallbackHandler callbackHandler,
            final ProcessDataHolder processDataHolder,
            final M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void onTransactionExecutionStatusChanged(final TransactionExecutionStatus newStatus) {
        callbackHandler.onTransactionExecutionStatusChanged(newStatus);
    }

    @Override
    public void onError(final ErrorHandler errorHandler, final TransactionErrorData errorData) {
        callbackHandler.onError(errorHandler, errorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(final ErrorHandler errorHandler) {
        callbackHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onTransactionDataReceivedError(final TransactionData data) {
        // The numbers are recorded even on the error path, the same way as in
        // onTransactionDataReceived, so the holder reflects the transaction that reported the
        // error.
        processDataHolder.setOperationalDayNumber(data.getOperationalDayNumber());
        processDataHolder.setTransactionNumber(data.getTransactionNumber());
        callbackHandler.onTransactionDataReceivedError(data);
    }

    @Override
    public void onUserInformationRequested(final boolean signNeeded, final boolean commandSkipRequested) {
        // The skip is requested before the flags are set and before the caller is notified.
        if (commandSkipRequested) {
            m4BankMposClientInterface.skipCommand();
        }
        // Waiting for user data is set to true whatever signNeeded is, while waiting for a
        // signature mirrors signNeeded; for example, signNeeded=false gives waitForUserData=true
        // and waitForUserSignature=false.
        processDataHolder.setWaitForUserData(true);
        processDataHolder.setWaitForUserSignature(signNeeded);
        callbackHandler.onUserInformationRequested(signNeeded);
    }

    @Override
    public void onTransactionDataReceived(final TransactionData data) {
        processDataHolder.setOperationalDayNumber(data.getOperationalDayNumber());
        processDataHolder.setTransactionNumber(data.getTransactionNumber());
        callbackHandler.onTransactionDataReceived(data);
    }

    @Override
    public void onReceiveCardData(final OnlineCardDataDto data, final boolean shouldConfirmBeManuallyCalled) {
        // Records whether the caller must confirm sending the transaction online by hand.
        processDataHolder.setWaitForSendTransactionOnline(shouldConfirmBeManuallyCalled);
        callbackHandler.onReceiveCardData(data, shouldConfirmBeManuallyCalled);
    }

    @Override
    public void onTransactionCompleted() {
        // Data is cleared, then the client is cancelled, then the caller is notified, so the
        // callback runs with an already-cleared holder.
        processDataHolder.clearAllData();
        m4BankMposClientInterface.cancel();
        callbackHandler.onTransactionCompleted();
    }

    @Override
    public void onReconnectNeededToProcess() {
        // The step is reverted before the caller is asked to reconnect.
        m4BankMposClientInterface.revertStep();
        callbackHandler.onReconnectNeededToProcess();
    }

    @Override
    public void onReconciliationRequired() {
        // Forwarded under a different callback name, onReconciliationRequiredToProcess.
        callbackHandler.onReconciliationRequiredToProcess();
    }

    @Override
    public void onReversalRequired(final String description, final String resultCode) {
        // The string result code is converted to a ResultCode, and the description is passed
        // unchanged.
        callbackHandler.onRequiredReversal(description, ResultCode.fromStringCode(resultCode));
    }

    @Override
    public void onActivityUpdateUiThread() {
        // This and the next four PIN-pad events are forwarded only to a handler with PIN-pad
        // support; for any other handler they do nothing.
        if (callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler) {
            ((PinPadCardTransactionFlowCallbackHandler) callbackHandler).onActivityUpdateUiThread();
        }
    }

    @Override
    public void onCreatePinPadButtons() {
        if (callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler) {
           ((PinPadCardTransactionFlowCallbackHandler) callbackHandler).onCreatePinPadButtons();
        }
    }

    @Override
    public void onShowPinPadKeyBoard(final MessageButtonData messageButtonData) {
        if (callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler) {
            ((PinPadCardTransactionFlowCallbackHandler) callbackHandler).onShowPinPadKeyBoard(messageButtonData);
        }
    }

    @Override
    public void onUpdateElementPin(int count) {
        if (callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler) {
            ((PinPadCardTransactionFlowCallbackHandler) callbackHandler).onUpdateElementPin(count);
        }
    }

    @Override
    public void onCloseKeyboard() {
        if (callbackHandler instanceof PinPadCardTransactionFlowCallbackHandler) {
            ((PinPadCardTransactionFlowCallbackHandler) callbackHandler).onCloseKeyboard();
        }
    }

    @Override
    public void onRequiredHostAddress() {
        // Forwarded only to a handler that can supply host data.
        if (callbackHandler instanceof HostDataCallbackHandler) {
            ((HostDataCallbackHandler) callbackHandler).onRequiredHostAddress();
        }
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationOfList) {
        // The candidate application list is passed through unchanged.
        callbackHandler.onRequiredApplicationSelection(applicationOfList);
    }

}
