/*
 * Adapts transaction engine callbacks for an Alipay transaction to a TransactionFlowHandler. Most
 * callbacks either forward directly or map to an execution status: STARTED, GO_ONLINE,
 * REGISTERING_OPERATION, WAITING_FOR_CONFIRM or CONFIRMING. Server results go to a
 * session-prolongation proxy built around the session expiring controller. Transaction data passed
 * to the flow handler is stamped with the transaction number and operational day from the
 * transaction DTO. Two counter callbacks keep the DynamicDataHolder counters, the printer counters
 * and the DTO in step: one copies the current numbers into reversal fields, the other increments
 * the transaction number and spreads the new value.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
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

public class AlipayTransactionInternalHandlerImpl implements TransactionInternalHandler {

    private final TransactionFlowHandler transactionFlowHandler;
    private final SessionExpiringController sessionExpiringController;
    private final ExternalApplicationService externalApplicationService;
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Per-transaction request data that may be null, so every use checks it; its numbers stamp
     * outgoing transaction data, and the counter callbacks update them.
     */
    private final TransactionDto transactionDto;

    public AlipayTransactionInternalHandlerImpl(TransactionFlowHandler transactionFlowHandler,
        SessionExpiringController sessionExpiringController, ExternalApplicationService externalApplicationService,
        DynamicDataHolder dynamicDataHolder, TransactionDto transactionDto) {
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
    public void onResult(RegisterTransactionOutputData data) {
        // The status changes to WAITING_FOR_CONFIRM before the registration result is passed on,
        // so the flow handler learns of the wait first.
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WAITING_FOR_CONFIRM);
        // stub builds a proxy around the session controller on each call; the result goes only
        // there and never reaches the flow handler directly.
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
    public void onUserInformationRequested(boolean signNeeded, boolean commandSkipRequested) {
        // The flow handler is always told that no signature is needed, whatever signNeeded says;
        // only commandSkipRequested is passed through.
        transactionFlowHandler.onUserInformationRequested(false, commandSkipRequested);
    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData) {
        // DTO numbers override those in transactionData only where the DTO has them; with a null
        // DTO or a null field the received value stays.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null) {
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        }
        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null) {
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        transactionFlowHandler.onTransactionDataReceivedError(transactionData);
    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData) {
        // Same stamping as the error path, so successful and failed data report the same numbers.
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

    /**
     * Configuration completion is not reported to the flow handler.
     */
    @Override
    public void onConfigurationCompleted() {
    }

    @Override
    public void onSendConfirmRequest() {
        transactionFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onRepeat(int attemptNumber) {
        transactionFlowHandler.onRepeat(attemptNumber);
    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal() {


        // Takes the current numbers as reversal numbers before any increment: with day 5 and
        // transaction 17, the reversal fields become 5 and 17. The holder update is skipped when
        // the holder or its counters are missing.
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumberForReversal(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersDataHolder().setTransactionNumberForReversal(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        }
        if (transactionDto != null) {
            // The DTO's reversal fields come from the DTO's own numbers, separately from the
            // holder.
            transactionDto.setTransactionNumberForReversal(transactionDto.getTransactionNumber());
            transactionDto.setOperationalDayNumberForReversal(transactionDto.getOperationalDayNumber());
        }
    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay() {
        if (dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            // Increments first, then copies the new values to the printer counters, so transaction
            // 17 becomes 18 and the printer counters get 18 with the day unchanged.
            dynamicDataHolder.getCountersDataHolder().increaseTransactionNumber();
            dynamicDataHolder.getCountersPrinterDataHolder().setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
            dynamicDataHolder.getCountersPrinterDataHolder().setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());

        }
        // The DTO takes the incremented number, so a later onTransactionDataReceived stamps 18
        // onto the transaction data.
        if (transactionDto != null && dynamicDataHolder != null && dynamicDataHolder.getCountersDataHolder() != null) {
            transactionDto.setTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
            transactionDto.setOperationalDayNumber(dynamicDataHolder.getCountersDataHolder().getOperationalDayNumber());
        }
    }
}
