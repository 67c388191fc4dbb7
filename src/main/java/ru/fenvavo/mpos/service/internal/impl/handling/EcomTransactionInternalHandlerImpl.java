/*
 * Adapts the internal e-commerce transaction callbacks to a TransactionFlowHandler. Progress
 * callbacks become TransactionExecutionStatus changes, and errors, retries and completion are
 * passed straight through. Server output data goes to a session-prolongation proxy built around
 * the SessionExpiringController. The class also keeps the counters in the shared DynamicDataHolder
 * and the per-transaction TransactionDto in step: it copies their numbers into received
 * transaction data, saves them for reversal, and advances them on request. The form URL and
 * preview callbacks need the flow handler to be an EcomTransactionFlowHandler.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.EcomTransactionFlowHandler;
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
import ru.fenvavo.mpos.service.transactions.handling.EcomTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

public class EcomTransactionInternalHandlerImpl implements EcomTransactionInternalHandler {

    private final TransactionFlowHandler transactionFlowHandler;
    private final SessionExpiringController sessionExpiringController;
    private final ExternalApplicationService externalApplicationService;
    private final DynamicDataHolder dynamicDataHolder;
    private final TransactionDto transactionDto;

    public EcomTransactionInternalHandlerImpl(TransactionFlowHandler transactionFlowHandler, SessionExpiringController sessionExpiringController,
                                              ExternalApplicationService externalApplicationService, DynamicDataHolder dynamicDataHolder,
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
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData) {
        transactionFlowHandler.onError(errorHandler, transactionErrorData);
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
        // The status changes to WAITING_FOR_CONFIRM before the register result reaches the proxy,
        // so the flow handler sees the waiting state first.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        // Each onResult overload builds a fresh proxy around the SessionExpiringController and
        // hands it the output data. Nothing is kept between calls.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);
    }

    @Override
    public void onResult(TransactionOutputData data) {
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);
    }

    @Override
    public void onResult(ConfirmOutputData data) {
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);
    }

    @Override
    public void onUserInformationRequested(boolean signatureRequested, boolean commandSkipRequested) {
        // The signature flag is always passed as false. Only the command-skip flag is forwarded
        // from the caller.
        transactionFlowHandler.onUserInformationRequested(false, commandSkipRequested);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
    }

    /**
     * The cast means a flow handler that is not an EcomTransactionFlowHandler throws
     * ClassCastException here.
     */
    @Override
    public void onFormUrlRequested(String url) {
        ((EcomTransactionFlowHandler) transactionFlowHandler).onFormUrlRequested(url);
    }

    /**
     * This uses the same cast as onFormUrlRequested, so it has the same requirement on the flow
     * handler's type.
     */
    @Override
    public void onPreviewTransactionDataReceived(TransactionData transactionData) {
        ((EcomTransactionFlowHandler) transactionFlowHandler).onPreviewTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        // Each DTO number overrides the one in the received data only when it is non-null, and
        // each is checked on its own. For example, a DTO with a transaction number but a null day
        // number changes only the transaction number, and the data keeps its own day number.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        transactionFlowHandler.onTransactionDataReceived(transactionData);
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
    public void onRepeat(int sendTime) {
        transactionFlowHandler.onRepeat(sendTime);
    }

    /**
     * This copies the current operational day and transaction number into the reversal slots,
     * first in the shared counters and then in the DTO, each only when present. If
     * onIncreaseTransactionNumberAndOperDay runs first, the reversal slots receive the advanced
     * numbers instead.
     */
    @Override
    public void onAppendTransactionDayAndNumberForReversal() {
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumberForReversal(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder().setTransactionNumberForReversal(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }
        if (transactionDto != null) {
            // The DTO's reversal values come from the DTO's own fields, not from the shared
            // counters, so the two sources can differ.
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber());
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            // Only the transaction number is advanced. The operational day is copied unchanged.
            // The printer counters then get the same day and the new number as the shared
            // counters.
            dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
            dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }
        // The DTO takes its numbers from the shared counters after the increase above, so it ends
        // up matching them and the printer counters.
        if (transactionDto != null && dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }

}
