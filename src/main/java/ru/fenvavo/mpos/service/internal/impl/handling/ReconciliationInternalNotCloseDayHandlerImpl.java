/*
 * Handles the callbacks of a reconciliation that does not close the operational day, without
 * logging. Status changes, errors, retries, reconnects and completion are forwarded to
 * ReconciliationFlowHandler. The register, plain and confirm result callbacks do nothing. Server
 * information for the external application is stored instead when transaction data arrives, built
 * from the host result code and terminal receipt and saved under RECONCILIATION_NOT_CLOSE_DAY. The
 * numbering callbacks keep the shared counters and TransactionDto in step in the same way as
 * ReconciliationInternalHandlerImpl.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppReconciliationNotCloseDayDto;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.transactions.data.MessageButtonData;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.OnlineCardDataDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.internal.StatusOutputData;

public class ReconciliationInternalNotCloseDayHandlerImpl implements ReconciliationInternalHandler {

    private final ReconciliationFlowHandler reconciliationFlowHandler;
    /**
     * Shared counters, read and overwritten by the data and numbering callbacks.
     */
    private final DynamicDataHolder dynamicDataHolder;
    private final SessionExpiringController sessionExpiringController;
    private final ExternalApplicationService externalApplicationService;
    /**
     * Source of transaction numbers for received data and target of the numbering callbacks; the
     * caller's object sees these writes.
     */
    private final TransactionDto transactionDto;

    public ReconciliationInternalNotCloseDayHandlerImpl(ReconciliationFlowHandler reconciliationFlowHandler,
                                             DynamicDataHolder dynamicDataHolder,
                                             SessionExpiringController sessionExpiringController,
                                             ExternalApplicationService externalApplicationService,
                                             TransactionDto transactionDto) {
        this.reconciliationFlowHandler = reconciliationFlowHandler;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
        this.externalApplicationService = externalApplicationService;
        this.transactionDto = transactionDto;
    }

    /**
     * None of the result callbacks stores or forwards anything. Within this handler, errors reach
     * the flow handler only through onError or onErrorWithPossibilityToRetry.
     */
    @Override
    public void onResult(RegisterTransactionOutputData registerTransactionOutputData) {
    }

    @Override
    public void onResult(TransactionOutputData transactionOutputData) {
    }

    @Override
    public void onResult(ConfirmOutputData transactionOutputData) {
    }

    /**
     * The start, confirm and register callbacks map onto STARTED, CONFIRMING and
     * REGISTERING_OPERATION.
     */
    @Override
    public void onTransactionStarted() {
        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        reconciliationFlowHandler.onError(errorHandler, transactionErrorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        reconciliationFlowHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    /**
     * The online request callback is ignored.
     */
    @Override
    public void onSendOnlineRequest() {
    }

    @Override
    public void onSendConfirmRequest() {
        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onSendRegisterRequest() {
        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }

    /**
     * The user information and data-error callbacks are ignored.
     */
    @Override
    public void onUserInformationRequested(boolean shouldShowInfo, boolean allowToCloseActivityIfInfoNotShown) {
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        // Non-null numbers from transactionDto replace those in the received data.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }

        // The current counter transaction number becomes the last successful one; a counter at 42
        // records 42.
        dynamicDataHolder.getCountersDataHolder()
                .setLastSuccessfulTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());

        // Built from the received data rather than from a server response: the host result code,
        // an empty second value and the terminal receipt.
        ExtAppReconciliationNotCloseDayDto extAppTransactionResponseDto =
                new ExtAppReconciliationNotCloseDayDto(transactionData.getHostResultCode(),
                        "",
                        transactionData.getTerminalReceipt());

        // Saved under PROCESS before the flow handler is told, so the stored information already
        // exists when the flow handler continues.
        externalApplicationService.saveServerInformationForExternalApplication(extAppTransactionResponseDto,
                dynamicDataHolder,
                ExtAppTypeOperation.RECONCILIATION_NOT_CLOSE_DAY,
                ProcessStep.PROCESS);

        reconciliationFlowHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted() {
        reconciliationFlowHandler.onTransactionCompleted();
    }

    /**
     * The configuration and card data callbacks are ignored.
     */
    @Override
    public void onConfigurationCompleted() {
    }

    @Override
    public void onReceiveCardData(OnlineCardDataDto onlineCardData, boolean onlineCardDataFromMagneticCard) {
    }

    @Override
    public void onReceiveCardDataForParsing() {
    }

    @Override
    public void onReconnectNeeded() {
        // A reconnect request is forwarded as onReconnectNeededToProcess.
        reconciliationFlowHandler.onReconnectNeededToProcess();
    }

    /**
     * From here up to onRepeat, the reconciliation-required, status, reversal, UI, PIN pad, host
     * address and application selection callbacks are ignored.
     */
    @Override
    public void onReconciliationRequired() {
    }

    @Override
    public void onSendingStatusRequest() {
    }

    @Override
    public void onResult(StatusOutputData reconciliationOutputData) {
    }

    @Override
    public void onSendingReversalLastRequest() {
    }

    @Override
    public void onReversalRequired(String description, String resultCode) {
    }

    @Override
    public void onActivityUpdateUiThread() {
    }

    @Override
    public void onCreatePinPadButtons() {
    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData messageButtonData) {
    }

    @Override
    public void onUpdateElementPin(int indexFirstNewPinElement) {
    }

    @Override
    public void onCloseKeyboard() {
    }

    @Override
    public void onRequiredHostAddress() {
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIdConvList) {
    }

    @Override
    public void onRepeat(int tryNumber) {
        // The try number is passed through unchanged.
        reconciliationFlowHandler.onRepeat(tryNumber);
    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        // Copies the current day and number into the reversal fields, each holder from its own
        // values.
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder()
                    .setOperationalDayNumberForReversal(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder()
                    .setTransactionNumberForReversal(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }

        if (transactionDto != null) {
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber());
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            // Increments only the transaction number, mirrors day and number into the printer
            // counters, then copies them into transactionDto; number 7 in day 3 becomes 8 in day 3
            // everywhere.
            dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();

            dynamicDataHolder.getCountersPrinterDataHolder()
                    .setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersPrinterDataHolder()
                    .setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }

        if (transactionDto != null) {
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }

    /**
     * Card prompts, card insertion and chip requests are ignored by this handler.
     */
    @Override
    public void onPleaseInsertCard() {
        
    }

    @Override
    public void onPleaseRemoveCard() {
        
    }

    @Override
    public void onCardInserted() {
        
    }

    @Override
    public void useChip() {
        
    }
}
