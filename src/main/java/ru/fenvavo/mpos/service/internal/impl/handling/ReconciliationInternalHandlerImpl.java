/*
 * Receives the callbacks of a reconciliation transaction and turns them into calls on
 * ReconciliationFlowHandler, into the shared counters in DynamicDataHolder and into the fields of
 * the injected TransactionDto. Register and confirm results are handled in a fixed order. Each is
 * first stored for the external application through ExternalApplicationService, then passed to the
 * session prolongation proxy, and only then classified as success, final error or retryable error.
 * A successful confirm copies the new operational day and transaction number from the server
 * response into the counters before completion is reported. Card, PIN pad, status and several
 * other callbacks are only logged.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import android.annotation.SuppressLint;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.AllError;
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
import ru.fenvavo.mpos.service.transactions.network.ReconciliationConfirmResponse;

import timber.log.Timber;

/**
 * Silences the Timber lint check on argument counts, which each two-argument Timber.d call below
 * would otherwise trip because its message holds no placeholder for the class-name argument.
 */
@SuppressLint("TimberArgCount")
public class ReconciliationInternalHandlerImpl implements ReconciliationInternalHandler {
    
    
    /**
     * Receives the status changes, errors, retries, reconnects and completions that this handler
     * reports.
     */
    private final ReconciliationFlowHandler reconciliationFlowHandler;
    /**
     * Holds the shared counters: transaction number, operational day, their reversal copies and
     * the printer counters, which this handler reads and overwrites.
     */
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Used only to build the session prolongation proxy that also sees each register and confirm
     * result.
     */
    private final SessionExpiringController sessionExpiringController;
    /**
     * Stores the server result of the register, plain and confirm steps for the external
     * application.
     */
    private final ExternalApplicationService externalApplicationService;
    /**
     * Supplies the card reader type and name for the stored results, and receives the transaction
     * and reversal numbers written by the numbering callbacks.
     */
    private final TransactionDto transactionDto;
    
    /**
     * The TransactionDto passed in is the same object this handler later writes numbers into, so
     * the caller sees those writes.
     */
    public ReconciliationInternalHandlerImpl(ReconciliationFlowHandler reconciliationFlowHandler,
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
    
    @Override
    public void onResult(RegisterTransactionOutputData registerTransactionOutputData) {
        Timber.d("onResult", "ReconciliationInternalHandlerImpl");
    
        // Reader type is the code of the card reader type, or null when no type is set; with no
        // type, the DTO gets readerType null while the saved reader name is still set.
        ExtAppTransactionResponseDto extAppTransactionResponseDto =
                new ExtAppTransactionResponseDto(registerTransactionOutputData.getResultCode(),
                        registerTransactionOutputData.getResponse().getResultString())
                        .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                        .setReaderNumber(transactionDto.getSavedCardReaderName());
    
        // Registration is saved under PROCESS; in this class only the confirm result is saved as
        // COMPLETE.
        externalApplicationService.saveServerInformationForExternalApplication(extAppTransactionResponseDto,
                dynamicDataHolder,
                ExtAppTypeOperation.RECONCILIATION,
                ProcessStep.PROCESS);
    
        // Saving and session prolongation come before the branch below, so both happen whatever
        // the outcome.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController)
                .onResult(registerTransactionOutputData);
        // SUCCESSFUL moves the flow to WORKING_WITH_HOST, WITH_ERROR becomes a final error and any
        // other type becomes a retryable error. A non-successful result whose code maps to
        // NEED_LAST_OPERATION_STATUS passes neither error branch, so the flow handler is not
        // notified at all.
        if (registerTransactionOutputData.getResultType() == ResultType.SUCCESSFUL) {
            reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WORKING_WITH_HOST);
        } else if (registerTransactionOutputData.getResultType() == ResultType.WITH_ERROR
                && ResultCode.fromStringCode(registerTransactionOutputData.getResultCode()) != ResultCode.NEED_LAST_OPERATION_STATUS) {
            // The error handler is built from the server description and result code; the
            // TransactionErrorData carries no data here.
            reconciliationFlowHandler.onError(AllError.getErrorHandlerServer(registerTransactionOutputData.getDescription(),
                            registerTransactionOutputData.getResultCode()),
                    new TransactionErrorData(null));
        } else if (ResultCode.fromStringCode(registerTransactionOutputData.getResultCode()) != ResultCode.NEED_LAST_OPERATION_STATUS) {
            // Reached for every result type other than SUCCESSFUL and WITH_ERROR, so the user is
            // offered a retry.
            reconciliationFlowHandler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(registerTransactionOutputData.getDescription(),
                    registerTransactionOutputData.getResultCode()));
        }
    }
    
    @Override
    public void onResult(TransactionOutputData transactionOutputData) {
        Timber.d("onResult", "ReconciliationInternalHandlerImpl");
    
        ExtAppTransactionResponseDto extAppTransactionResponseDto =
                new ExtAppTransactionResponseDto(transactionOutputData.getResultCode(),
                        transactionOutputData.getResponse().getResultString())
                        .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                        .setReaderNumber(transactionDto.getSavedCardReaderName());
    
        // Unlike the register and confirm results, this result is only stored for the external
        // application, under PROCESS; no status change, error or session prolongation follows.
        externalApplicationService.saveServerInformationForExternalApplication(extAppTransactionResponseDto,
                dynamicDataHolder,
                ExtAppTypeOperation.RECONCILIATION,
                ProcessStep.PROCESS);
    }
    
    @Override
    public void onResult(ConfirmOutputData transactionOutputData) {
        Timber.d("onResult", "ReconciliationInternalHandlerImpl");
    
        ExtAppTransactionResponseDto extAppTransactionResponseDto =
                new ExtAppTransactionResponseDto(transactionOutputData.getResultCode(),
                        transactionOutputData.getResponse().getResultString())
                        .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                        .setReaderNumber(transactionDto.getSavedCardReaderName());
    
        // Confirm is the step stored under COMPLETE.
        externalApplicationService.saveServerInformationForExternalApplication(extAppTransactionResponseDto,
                dynamicDataHolder,
                ExtAppTypeOperation.RECONCILIATION,
                ProcessStep.COMPLETE);
    
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController)
                .onResult(transactionOutputData);
        // Unlike the register result, every non-successful confirm reaches the flow handler,
        // WITH_ERROR as a final error and any other type as a retryable one, with no
        // NEED_LAST_OPERATION_STATUS exception.
        if (transactionOutputData.getResultType() == ResultType.SUCCESSFUL) {
            // Precondition: on success the response is a ReconciliationConfirmResponse; any other
            // response type would throw ClassCastException here.
            ReconciliationConfirmResponse reconciliationConfirmResponse = (ReconciliationConfirmResponse) transactionOutputData.getResponse();
        
            // The server-assigned operational day and transaction number replace the counters
            // before onTransactionCompleted, so the flow handler already finds the new values when
            // it is notified.
            dynamicDataHolder.getCountersDataHolder()
                    .setOperationalDayNumber(reconciliationConfirmResponse.getNewOperationalDay());
            dynamicDataHolder.getCountersDataHolder()
                    .setTransactionNumber(reconciliationConfirmResponse.getNewTransactionNumber());
        
            reconciliationFlowHandler.onTransactionCompleted();
        } else if (transactionOutputData.getResultType() == ResultType.WITH_ERROR) {
            reconciliationFlowHandler.onError(AllError.getErrorHandlerServer(transactionOutputData.getDescription(),
                            transactionOutputData.getResultCode()),
                    new TransactionErrorData(null));
        } else {
            reconciliationFlowHandler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(transactionOutputData.getDescription(),
                    transactionOutputData.getResultCode()));
        }
    }
    
    /**
     * The start, confirm and register callbacks map one-to-one onto the statuses STARTED,
     * CONFIRMING and REGISTERING_OPERATION.
     */
    @Override
    public void onTransactionStarted() {
        Timber.d("TransactionExecutionStatus.STARTED", "ReconciliationInternalHandlerImpl");
    
        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);
    }
    
    /**
     * Errors and retry requests from the transaction layer are passed through unchanged.
     */
    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        Timber.d("onError", "ReconciliationInternalHandlerImpl");
    
        reconciliationFlowHandler.onError(errorHandler, transactionErrorData);
    }
    
    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        Timber.d("onErrorWithPossibilityToRetry", "ReconciliationInternalHandlerImpl");
    
        reconciliationFlowHandler.onErrorWithPossibilityToRetry(errorHandler);
    }
    
    /**
     * Only logs; no status change is reported for the online request.
     */
    @Override
    public void onSendOnlineRequest() {
        Timber.d("onSendOnlineRequest", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onSendConfirmRequest() {
        Timber.d("onSendConfirmRequest", "ReconciliationInternalHandlerImpl");

        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }
    
    @Override
    public void onSendRegisterRequest() {
        Timber.d("onSendRegisterRequest", "ReconciliationInternalHandlerImpl");

        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }
    
    /**
     * The user information and data-error callbacks only log.
     */
    @Override
    public void onUserInformationRequested(boolean shouldShowInfo, boolean allowToCloseActivityIfInfoNotShown) {
        Timber.d("onUserInformationRequested", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        Timber.d("onTransactionDataReceivedError", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        Timber.d("onTransactionDataReceived", "ReconciliationInternalHandlerImpl");
        // Numbers already set on transactionDto, for example by
        // onIncreaseTransactionNumberAndOperDay, override those in the received data; null numbers
        // leave the received values untouched.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        
        // The current counter transaction number is recorded as the last successful one before the
        // data is forwarded; a counter at 42 makes the last successful number 42.
        dynamicDataHolder.getCountersDataHolder()
                .setLastSuccessfulTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());

        reconciliationFlowHandler.onTransactionDataReceived(transactionData);
    }
    
    @Override
    public void onTransactionCompleted() {
        Timber.d("onTransactionCompleted", "ReconciliationInternalHandlerImpl");
    
        reconciliationFlowHandler.onTransactionCompleted();
    }
    
    /**
     * The configuration and card data callbacks only log here.
     */
    @Override
    public void onConfigurationCompleted() {
        Timber.d("onConfigurationCompleted", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onReceiveCardData(OnlineCardDataDto onlineCardData, boolean onlineCardDataFromMagneticCard) {
        Timber.d("onReceiveCardData", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onReceiveCardDataForParsing() {
        Timber.d("onReceiveCardDataForParsing", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onReconnectNeeded() {
        Timber.d("onReconnectNeeded", "ReconciliationInternalHandlerImpl");

        // A reconnect request is forwarded as onReconnectNeededToProcess.
        reconciliationFlowHandler.onReconnectNeededToProcess();
    }
    
    /**
     * From here up to onRepeat, the reconciliation-required, status, reversal, UI thread, PIN pad,
     * host address and application selection callbacks only log.
     */
    @Override
    public void onReconciliationRequired() {
        Timber.d("onReconciliationRequired", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onSendingStatusRequest() {
        Timber.d("onSendingStatusRequest", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onResult(StatusOutputData statusOutputData) {
        Timber.d("onResult", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onSendingReversalLastRequest() {
        Timber.d("onSendingReversalLastRequest", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onReversalRequired(String description, String resultCode) {
        Timber.d("onReversalRequired", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onActivityUpdateUiThread() {
        Timber.d("onActivityUpdateUiThread", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onCreatePinPadButtons() {
        Timber.d("onCreatePinPadButtons", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onShowPinPadKeyBoard(MessageButtonData messageButtonData) {
        Timber.d("onShowPinPadKeyBoard", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onUpdateElementPin(int indexFirstNewPinElement) {
        Timber.d("onUpdateElementPin", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onCloseKeyboard() {
        Timber.d("onCloseKeyboard", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onRequiredHostAddress() {
        Timber.d("onRequiredHostAddress", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> applicationIdConvList) {
        Timber.d("onRequiredApplicationSelection", "ReconciliationInternalHandlerImpl");
    }
    
    @Override
    public void onRepeat(final int tryNumber) {
        Timber.d("onRepeat", "ReconciliationInternalHandlerImpl");
    
        // The try number is forwarded unchanged.
        reconciliationFlowHandler.onRepeat(tryNumber);
    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        Timber.d("onAppendTransactionDayAndNumberForReversal", "ReconciliationInternalHandlerImpl");

        // Snapshots the current operational day and transaction number into the reversal fields.
        // The counters holder and transactionDto each copy their own values, so the two snapshots
        // match only if those values already matched.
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
        Timber.d("onIncreaseTransactionNumberAndOperDay", "ReconciliationInternalHandlerImpl");

        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            // Only the transaction number is incremented; the operational day is copied as it
            // stands. Both are then mirrored into the printer counters, so number 7 in day 3
            // becomes 8 in day 3 in both holders.
            dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();

            dynamicDataHolder.getCountersPrinterDataHolder()
                    .setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersPrinterDataHolder()
                    .setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }

        if (transactionDto != null) {
            // transactionDto takes the already incremented values, so after this call it agrees
            // with the counters holder.
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }

    /**
     * Card prompts, card insertion and chip requests are only logged during reconciliation.
     */
    @Override
    public void onPleaseInsertCard() {
        Timber.d("onPleaseInsertCard", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onPleaseRemoveCard() {
        Timber.d("onPleaseRemoveCard", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void onCardInserted() {
        Timber.d("onCardInserted", "ReconciliationInternalHandlerImpl");
    }

    @Override
    public void useChip() {
        Timber.d("useChip", "ReconciliationInternalHandlerImpl");
    }
}
