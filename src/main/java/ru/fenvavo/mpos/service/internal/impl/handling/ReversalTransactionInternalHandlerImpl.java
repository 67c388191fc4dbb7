/*
 * Adapts the transaction engine's callbacks for a reversal operation. Progress callbacks (started,
 * going online, registering, confirming) become TransactionExecutionStatus changes on the
 * TransactionFlowHandler, and errors, retries, user prompts and completion are passed straight
 * through. Each of the three result callbacks builds an ExtAppTransactionResponseDto from the
 * result code, the result string and the reader details in transactionDto. It stores that DTO for
 * the external application under REVERSAL and then hands the data to a stub session proxy, so that
 * only the server's session timeout is applied. The counter callbacks snapshot or advance the
 * transaction and operational day numbers held both in DynamicDataHolder's counters and in
 * transactionDto.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

public class ReversalTransactionInternalHandlerImpl implements TransactionInternalHandler {

    private final TransactionFlowHandler transactionFlowHandler;
    private final SessionExpiringController sessionExpiringController;
    private final ExternalApplicationService externalApplicationService;
    /**
     * Shared holder whose counters hold the live transaction and operational day numbers; the
     * counter callbacks read and write it, and the result callbacks pass it to the external
     * application store.
     */
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Supplies the reader type and saved reader name for every result DTO, and the numbers that
     * overwrite incoming TransactionData. The onResult methods dereference it without a null
     * check, so they need it non-null.
     */
    private final TransactionDto transactionDto;

    public ReversalTransactionInternalHandlerImpl(
            TransactionFlowHandler transactionFlowHandler,
            final SessionExpiringController sessionExpiringController,
            final ExternalApplicationService externalApplicationService,
            final DynamicDataHolder dynamicDataHolder,
            final TransactionDto transactionDto) {
        this.transactionFlowHandler = transactionFlowHandler;
        this.sessionExpiringController = sessionExpiringController;
        this.externalApplicationService = externalApplicationService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.transactionDto = transactionDto;
    }

    @Override
    public void onTransactionStarted() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);

    }

    @Override
    public void onError(ErrorHandler errorHandler,
                        TransactionErrorData errorData) {
        transactionFlowHandler.onError(errorHandler, errorData);
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
        transactionFlowHandler.onErrorWithPossibilityToRetry(errorHandler);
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
    public void onResult(RegisterTransactionOutputData data) {
        // Reader type is the code of the card reader type, or null when the DTO has none; reader
        // number is the saved reader name. The other two result callbacks build the DTO the same
        // way.
        ExtAppTransactionResponseDto extAppTransactionResponseDto = new ExtAppTransactionResponseDto(data
                .getResultCode(), data.getResponse().getResultString())
                .setReaderType(transactionDto.getCardReaderType() != null
                        ? transactionDto.getCardReaderType().getCode()
                        : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName());
        externalApplicationService.saveServerInformationForExternalApplication(
                extAppTransactionResponseDto,
                dynamicDataHolder,
                ExtAppTypeOperation.REVERSAL,
                ProcessStep.PROCESS);
        // Of the three result callbacks, only the register result moves the flow to
        // WAITING_FOR_CONFIRM, and it does so after the DTO is stored.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        // The stub has a no-op delegate, so this call only updates sessionExpiringController from
        // the response's session timeout.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);
    }

    @Override
    public void onResult(TransactionOutputData data) {
        ExtAppTransactionResponseDto extAppTransactionResponseDto = new ExtAppTransactionResponseDto(data
                .getResultCode(), data.getResponse().getResultString())
                .setReaderType(transactionDto.getCardReaderType() != null
                        ? transactionDto.getCardReaderType().getCode()
                        : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName());
        // Stored as PROCESS like the register result, but the execution status is left unchanged.
        externalApplicationService.saveServerInformationForExternalApplication(
                extAppTransactionResponseDto,
                dynamicDataHolder,
                ExtAppTypeOperation.REVERSAL,
                ProcessStep.PROCESS);
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);
    }

    @Override
    public void onResult(ConfirmOutputData data) {
        ExtAppTransactionResponseDto extAppTransactionResponseDto = new ExtAppTransactionResponseDto(data
                .getResultCode(), data.getResponse().getResultString())
                .setReaderType(transactionDto.getCardReaderType() != null
                        ? transactionDto.getCardReaderType().getCode()
                        : null)
                .setReaderNumber(transactionDto.getSavedCardReaderName());
        // Confirm output is the only result stored with ProcessStep.COMPLETE, marking the reversal
        // as finished for the external application.
        externalApplicationService.saveServerInformationForExternalApplication(
                extAppTransactionResponseDto,
                dynamicDataHolder,
                ExtAppTypeOperation.REVERSAL,
                ProcessStep.COMPLETE);
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);
    }

    @Override
    public void onSendConfirmRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);

    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        // Each number is overwritten only when transactionDto holds a non-null value, so values
        // set by the counter callbacks take precedence over what the engine supplied; a null keeps
        // the engine's value.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        transactionFlowHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onUserInformationRequested(boolean signNeeded, boolean commandSkipRequested) {
        transactionFlowHandler.onUserInformationRequested(signNeeded, commandSkipRequested);

    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
    }

    @Override
    public void onTransactionCompleted() {
        transactionFlowHandler.onTransactionCompleted();

    }

    @Override
    public void onConfigurationCompleted() {
        //Do nothig
    }

    @Override
    public void onRepeat(int attemptNumber) {
        transactionFlowHandler.onRepeat(attemptNumber);
    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        // Copies the current counters into the reversal fields. Example: day 5 and transaction 12
        // give reversal day 5 and reversal transaction 12. A later
        // onIncreaseTransactionNumberAndOperDay does not touch these fields.
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumberForReversal(
                    dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber()
            );
            dynamicDataHolder.getCountersDataHolder().setTransactionNumberForReversal(
                    dynamicDataHolder.getCountersDataHolder().getTransactionNumber()
            );
        }
        if (transactionDto != null) {
            // The same snapshot on transactionDto's own numbers, so both stores point at the
            // transaction being reversed.
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber());
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            // Only the transaction number is advanced; the operational day is copied unchanged.
            // Both current values are then mirrored into the printer counters.
            dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
            dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(
                    dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(
                    dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }
        if (transactionDto != null) {
            // transactionDto takes the counters' updated numbers, which onTransactionDataReceived
            // then writes into later TransactionData.
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }
}
