/*
 * Turns the cash-transaction engine's callbacks into calls on a TransactionFlowHandler, mostly by
 * mapping progress callbacks to TransactionExecutionStatus values. The register, transaction and
 * confirm results build an ExtAppTransactionResponseDto carrying only result code, text and
 * amount, stored as a cash payment or refund. Unlike the card handler, the confirm result stores
 * COMPLETE, and the successful-data callback stores no record. The TransactionDto and
 * DynamicDataHolder counters are shared state that the numbering callbacks advance, snapshot for
 * reversal and stamp onto outgoing TransactionData.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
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

/**
 * This implementation of interface maps all the calls to handle cash transaction of the engine to controlled internal handler
 *
 */
public class CashTransactionInternalHandlerImpl implements TransactionInternalHandler {

    /**
     * Receives the status, error and data callbacks forwarded by this class.
     */
    private final TransactionFlowHandler transactionFlowHandler;
    private final SessionExpiringController sessionExpiringController;
    private final ExternalApplicationService externalApplicationService;
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Supplies the amount and payment/refund type for records, and holds the transaction and
     * operational-day numbers that the numbering callbacks update.
     */
    private final TransactionDto transactionDto;

    public CashTransactionInternalHandlerImpl(TransactionFlowHandler transactionFlowHandler,
                                              SessionExpiringController sessionExpiringController,
                                              ExternalApplicationService externalApplicationService,
                                              DynamicDataHolder dynamicDataHolder,
                                              TransactionDto transactionDto) {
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
    public void onError(ErrorHandler errorHandler, TransactionErrorData errorData) {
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
    public void onResult(RegisterTransactionOutputData outputData) {
        // The cash record has no card number or reader fields: only the response code, text, and
        // transactionDto's amount as a whole-number string.
        final ExtAppTransactionResponseDto extAppTransactionResponseDto =
                new ExtAppTransactionResponseDto(outputData.getResultCode(),
                        outputData.getResponse().getResultString())
                        .setAmount(Long.toString(transactionDto.getTransactionAmount().longValue()));

        // PAYMENT maps to CASH_PAYMENT, and any other type, null included, maps to CASH_REFUND.
        // The record is stored as an in-process step.
        externalApplicationService.saveServerInformationForExternalApplication(extAppTransactionResponseDto,
                dynamicDataHolder,
                transactionDto.getTransactionType() == TransactionTypeConv.PAYMENT ?
                        ExtAppTypeOperation.CASH_PAYMENT : ExtAppTypeOperation.CASH_REFUND,
                ProcessStep.PROCESS);

        // A cash register response moves straight to WAITING_FOR_CONFIRM, where the card handler
        // reports WORKING_WITH_HOST.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WAITING_FOR_CONFIRM);

        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(outputData);
    }

    @Override
    public void onResult(TransactionOutputData outputData) {
        // Stores the same kind of in-process record but leaves the execution status unchanged.
        final ExtAppTransactionResponseDto extAppTransactionResponseDto =
                new ExtAppTransactionResponseDto(outputData.getResultCode(),
                        outputData.getResponse().getResultString())
                        .setAmount(Long.toString(transactionDto.getTransactionAmount().longValue()));

        externalApplicationService.saveServerInformationForExternalApplication(extAppTransactionResponseDto,
                dynamicDataHolder,
                transactionDto.getTransactionType() == TransactionTypeConv.PAYMENT ?
                        ExtAppTypeOperation.CASH_PAYMENT : ExtAppTypeOperation.CASH_REFUND,
                ProcessStep.PROCESS);

        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(outputData);
    }

    @Override
    public void onResult(ConfirmOutputData outputData) {
        final ExtAppTransactionResponseDto extAppTransactionResponseDto =
                new ExtAppTransactionResponseDto(outputData.getResultCode(),
                        outputData.getResponse().getResultString())
                        .setAmount(Long.toString(transactionDto.getTransactionAmount().longValue()));

        // In the cash flow, the confirm response is the point where the record is stored with
        // ProcessStep.COMPLETE.
        externalApplicationService.saveServerInformationForExternalApplication(extAppTransactionResponseDto,
                dynamicDataHolder,
                transactionDto.getTransactionType() == TransactionTypeConv.PAYMENT ?
                        ExtAppTypeOperation.CASH_PAYMENT : ExtAppTypeOperation.CASH_REFUND,
                ProcessStep.COMPLETE);

        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(outputData);
    }

    @Override
    public void onUserInformationRequested(boolean signatureNeeded, boolean commandSkipRequested) {
        // The signature flag is replaced with false, so the flow handler is never asked for a
        // signature on a cash transaction.
        transactionFlowHandler.onUserInformationRequested(false, commandSkipRequested);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData data) {
        // transactionDto's number and day overwrite those in data only when each is non-null.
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
        // Only the numbers are stamped here. Unlike the card handler, no record is stored and the
        // last successful transaction number is not updated.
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

    }

    @Override
    public void onSendConfirmRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onRepeat(int code) {
        transactionFlowHandler.onRepeat(code);
    }

    /**
     * Snapshots the current day and transaction number into the reversal fields of the counters
     * and of transactionDto. The result therefore depends on whether the numbers have already been
     * advanced.
     */
    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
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
     * Increments the transaction number, copies day and number to the printer counters, then to
     * transactionDto. For example, day 3 number 7 becomes day 3 number 8 in all three places.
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
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }


}
