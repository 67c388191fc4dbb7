/*
 * Turns the card-transaction engine's callbacks into calls on a CardTransactionFlowHandler, mostly
 * by mapping each progress callback to a TransactionExecutionStatus. The register, transaction and
 * confirm result callbacks, and the successful-data callback, also build an
 * ExtAppTransactionResponseDto from the response and the shared TransactionDto. That record is
 * stored through ExternalApplicationService, tagged as a card payment or card refund. Results are
 * then handed to a session-prolongation proxy around the SessionExpiringController. The
 * DynamicDataHolder counters and the TransactionDto numbers are shared state: they are advanced,
 * snapshotted for reversal, and stamped onto outgoing TransactionData.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.handling.transactions.CardTransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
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
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.internal.StatusOutputData;

/**
 * This implementation of interface maps all the calls to handle card transaction of the engine to controlled internal handler
 *
 */
public class CardTransactionInternalHandlerImpl implements CardTransactionInternalHandler {

    /**
     * Receives every status change, error, PIN pad and UI callback this class forwards, usually
     * unchanged.
     */
    private final CardTransactionFlowHandler transactionFlowHandler;
    private final DynamicDataHolder dynamicDataHolder;
    private final SessionExpiringController sessionExpiringController;
    private final ExternalApplicationService externalApplicationService;
    /**
     * Shared transaction state. It supplies the amount, masked card number, reader info and
     * payment/refund type for the external-application records.
     * onIncreaseTransactionNumberAndOperDay and onAppendTransactionDayAndNumberForReversal update
     * its numbers.
     */
    private final TransactionDto transactionDto;

    public CardTransactionInternalHandlerImpl(CardTransactionFlowHandler transactionFlowHandler,
                                              DynamicDataHolder dynamicDataHolder,
                                              SessionExpiringController sessionExpiringController,
                                              ExternalApplicationService externalApplicationService,
                                              TransactionDto transactionDto) {
        this.transactionFlowHandler = transactionFlowHandler;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
        this.externalApplicationService = externalApplicationService;
        this.transactionDto = transactionDto;
    }

    @Override
    public void onTransactionStarted() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);
    }

    @Override
    public void onReceiveCardDataForParsing() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CARD_DATA_PROCESSING);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData data) {
        transactionFlowHandler.onError(errorHandler, data);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        transactionFlowHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onReceiveCardData(OnlineCardDataDto onlineCardDataDto, boolean needToDirectlyCallConfirm) {
        transactionFlowHandler.onReceiveCardData(onlineCardDataDto, needToDirectlyCallConfirm);
    }

    @Override
    public void onSendOnlineRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.GO_ONLINE);
    }

    @Override
    public void onSendRegisterRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }

    @Override
    public void onResult(RegisterTransactionOutputData outputData) {
        // The record takes its result code and text from the host response, and the amount from
        // transactionDto's longValue() as a decimal string. The reader type code becomes null when
        // no reader type is set, so the record is built even without a reader type.
        final ExtAppTransactionResponseDto extAppTransactionResponseDto =
                new ExtAppTransactionResponseDto(outputData.getResultCode(),
                        outputData.getResponse().getResultString())
                        .setAmount(Long.toString(transactionDto.getTransactionAmount().longValue()))
                        .setMaskCardNumber(transactionDto.getCardNumber())
                        .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                        .setReaderNumber(transactionDto.getSavedCardReaderName());

        // PAYMENT maps to CARD_PAYMENT, and every other transaction type, null included, maps to
        // CARD_REFUND. The record is stored with ProcessStep.PROCESS; only
        // onTransactionDataReceived stores COMPLETE in this class.
        externalApplicationService.saveServerInformationForExternalApplication(extAppTransactionResponseDto,
                dynamicDataHolder,
                transactionDto.getTransactionType() == TransactionTypeConv.PAYMENT ?
                        ExtAppTypeOperation.CARD_PAYMENT : ExtAppTypeOperation.CARD_REFUND,
                ProcessStep.PROCESS);

        // Of the result callbacks, only the register result and the status result move the status.
        // Here it moves to WORKING_WITH_HOST, after the record is saved.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WORKING_WITH_HOST);

        // The result is passed on last, through a proxy built around sessionExpiringController on
        // each call.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(outputData);
    }

    @Override
    public void onResult(TransactionOutputData outputData) {
        // Builds and stores the same record as the register result, from this output's code and
        // text, but changes no execution status.
        final ExtAppTransactionResponseDto extAppTransactionResponseDto =
                new ExtAppTransactionResponseDto(outputData.getResultCode(),
                        outputData.getResponse().getResultString())
                        .setAmount(Long.toString(transactionDto.getTransactionAmount().longValue()))
                        .setMaskCardNumber(transactionDto.getCardNumber())
                        .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                        .setReaderNumber(transactionDto.getSavedCardReaderName());

        externalApplicationService.saveServerInformationForExternalApplication(extAppTransactionResponseDto,
                dynamicDataHolder,
                transactionDto.getTransactionType() == TransactionTypeConv.PAYMENT ?
                        ExtAppTypeOperation.CARD_PAYMENT : ExtAppTypeOperation.CARD_REFUND,
                ProcessStep.PROCESS);

        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(outputData);
    }

    @Override
    public void onResult(ConfirmOutputData outputData) {
        // The confirm response is stored with PROCESS, not COMPLETE, because the card flow stores
        // its final record when the transaction data arrives. The cash handler stores COMPLETE at
        // this point instead.
        final ExtAppTransactionResponseDto extAppTransactionResponseDto =
                new ExtAppTransactionResponseDto(outputData.getResultCode(),
                        outputData.getResponse().getResultString())
                        .setAmount(Long.toString(transactionDto.getTransactionAmount().longValue()))
                        .setMaskCardNumber(transactionDto.getCardNumber())
                        .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                        .setReaderNumber(transactionDto.getSavedCardReaderName());

        externalApplicationService.saveServerInformationForExternalApplication(extAppTransactionResponseDto,
                dynamicDataHolder,
                transactionDto.getTransactionType() == TransactionTypeConv.PAYMENT ?
                        ExtAppTypeOperation.CARD_PAYMENT : ExtAppTypeOperation.CARD_REFUND,
                ProcessStep.PROCESS);

        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(outputData);
    }

    @Override
    public void onUserInformationRequested(boolean signatureNeeded, boolean commandSkipRequested) {
        transactionFlowHandler.onUserInformationRequested(signatureNeeded, commandSkipRequested);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData data) {
        // Before forwarding, the current transaction's number and operational day from
        // transactionDto overwrite those in data. Each value is copied only when non-null;
        // otherwise data keeps its own.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            data.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            data.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        transactionFlowHandler.onTransactionDataReceivedError(data);
    }

    @Override
    public void onTransactionDataReceived(TransactionData data) {

        // The success record always carries ResultCode.SUCCESS and "OK", whatever the host text
        // was. Amount and masked card number come from data rather than from transactionDto.
        final ExtAppTransactionResponseDto extAppTransactionResponseDto =
                new ExtAppTransactionResponseDto(Integer.toString(ResultCode.SUCCESS.getCode()), "OK")
                        .setAmount(Long.toString(data.getTransactionAmount()))
                        .setMaskCardNumber(data.getCardNumber())
                        .setReaderType(transactionDto.getCardReaderType() != null ? transactionDto.getCardReaderType().getCode() : null)
                        .setReaderNumber(transactionDto.getSavedCardReaderName());

        // This is the one record in the card flow stored with ProcessStep.COMPLETE.
        externalApplicationService.saveServerInformationForExternalApplication(extAppTransactionResponseDto,
                dynamicDataHolder,
                transactionDto.getTransactionType() == TransactionTypeConv.PAYMENT ?
                        ExtAppTypeOperation.CARD_PAYMENT : ExtAppTypeOperation.CARD_REFUND,
                ProcessStep.COMPLETE);
        // The counter's current transaction number is marked as the last successful one before
        // data is forwarded. If the counter was advanced after this transaction, the advanced
        // number is what gets recorded.
        dynamicDataHolder.getCountersDataHolder().setLastSuccessfulTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        // As in the error path, data receives transactionDto's number and day only when each is
        // non-null.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            data.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            data.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        transactionFlowHandler.onTransactionDataReceived(data);
    }

    @Override
    public void onTransactionCompleted() {
        transactionFlowHandler.onTransactionCompleted();
    }

    @Override
    public void onConfigurationCompleted() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIGURATION_COMPLETED);
    }

    @Override
    public void onReconnectNeeded() {
        transactionFlowHandler.onReconnectNeededToProcess();
    }

    @Override
    public void onReconciliationRequired() {
        transactionFlowHandler.onReconciliationRequired();
    }

    @Override
    public void onSendingStatusRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.SENDING_STATUS);
    }

    @Override
    public void onResult(StatusOutputData statusOutputData) {
        // A status response reports WAITING_FOR_CONFIRM and is passed to the session proxy, but no
        // external-application record is stored for it.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WAITING_FOR_CONFIRM);

        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(statusOutputData);
    }

    @Override
    public void onSendingReversalLastRequest() {
    }

    @Override
    public void onReversalRequired(String type, String description) {
        transactionFlowHandler.onReversalRequired(type, description);
    }

    @Override
    public void onActivityUpdateUiThread() {
        transactionFlowHandler.onActivityUpdateUiThread();
    }

    @Override
    public void onCreatePinPadButtons() {
        transactionFlowHandler.onCreatePinPadButtons();
    }

    @Override
    public void onShowPinPadKeyBoard(MessageButtonData dataButton) {
        transactionFlowHandler.onShowPinPadKeyBoard(dataButton);
    }

    @Override
    public void onUpdateElementPin(int resId) {
        transactionFlowHandler.onUpdateElementPin(resId);
    }

    @Override
    public void onCloseKeyboard() {
        transactionFlowHandler.onCloseKeyboard();
    }

    @Override
    public void onSendConfirmRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onRepeat(int code) {
        transactionFlowHandler.onRepeat(code);
    }

    @Override
    public void onPleaseInsertCard() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.PLEASE_INSERT_CARD);
    }

    @Override
    public void onPleaseRemoveCard() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.PLEASE_REMOVE_CARD);
    }

    @Override
    public void onCardInserted() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CARD_INSERTED);
    }

    @Override
    public void useChip() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.USE_CHIP);
    }

    @Override
    public void onRequiredHostAddress() {
        transactionFlowHandler.onRequiredHostAddress();
    }

    @Override
    public void onRequiredApplicationSelection(List<ApplicationIdConv> listApp) {
        transactionFlowHandler.onRequiredApplicationSelection(listApp);
    }

    /**
     * Copies whatever operational day and transaction number are current into the reversal fields
     * of both the counters holder and transactionDto. For example, day 5 and number 12 become
     * reversal day 5 and number 12. Calling this after onIncreaseTransactionNumberAndOperDay would
     * capture the new numbers instead.
     */
    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        // The counters holder is touched only when both it and dynamicDataHolder exist.
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumberForReversal(dynamicDataHolder.getCountersDataHolder()
                    .getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder().setTransactionNumberForReversal(dynamicDataHolder.getCountersDataHolder()
                    .getTransactionNumber());
        }
        if(transactionDto != null){
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber());
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
    }

    /**
     * Advances the counter's transaction number and mirrors the day and number into the printer
     * counters, then into transactionDto. For example, number 12 on day 5 becomes 13, and both the
     * printer counters and transactionDto then hold day 5, number 13.
     */
    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
            dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder()
                    .getOperationalDayNumber());
            dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(dynamicDataHolder.getCountersDataHolder()
                    .getTransactionNumber());
        }
        if(transactionDto != null){
            // transactionDto takes its values from the counters just advanced, so it matches the
            // printer counters.
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }


}
