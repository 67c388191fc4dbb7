/*
 * Drives a reconciliation that runs inside a transaction and reports its progress to a
 * ReconciliationFlowHandler. onStartReconciliation registers the operation through the execution
 * strategy. The registration result, the host response and the confirmation result come back
 * through the callbacks below, and each one either advances the status or routes to onError. A
 * successful confirmation stores the new operational day and transaction numbers in the counters
 * holder before the flow is told it completed. Host data is written into the shared
 * TransactionData, which also travels with every error.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.transactions.data.ReconciliationWithHostResponse;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ReconciliationDuringTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.ReconciliationDuringTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationConfirmResponse;

public class ReconciliationDuringTransactionInternalHandlerImpl
        implements ReconciliationDuringTransactionInternalHandler {

    private final ReconciliationFlowHandler reconciliationFlowHandler;

    private final DynamicDataHolder dynamicDataHolder;
    private final TransactionData transactionData;
    private final SessionExpiringController sessionExpiringController;
    private final ReconciliationDuringTransactionExecutionStrategy executionStrategy;


    /**
     * cardReader and transactionDto are passed only to the strategy and not kept as fields.
     */
    public ReconciliationDuringTransactionInternalHandlerImpl(CardReaderConv cardReader,
                                                              final ReconciliationFlowHandler reconciliationFlowHandler,
                                                              final DynamicDataHolder dynamicDataHolder,
                                                              final SessionExpiringController sessionExpiringController,
                                                              final TransactionDto transactionDto,
                                                              final TransactionData transactionData) {
        this.reconciliationFlowHandler = reconciliationFlowHandler;
        this.dynamicDataHolder = dynamicDataHolder;
        this.transactionData = transactionData;
        this.sessionExpiringController = sessionExpiringController;
        // The strategy shares this handler's TransactionData, so values written here are visible
        // to it.
        this.executionStrategy = new ReconciliationDuringTransactionExecutionStrategy(cardReader, transactionDto, transactionData);
    }

    @Override
    public void onStartReconciliation() {
        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
        // init(this) is called before registerReconciliation so the strategy has this handler for
        // the callbacks that follow.
        this.executionStrategy.init(this);
        executionStrategy.registerReconciliation();
    }

    @Override
    public void onResult(final RegisterTransactionOutputData data) {
        // Every server output first goes through the session-prolongation proxy, even on failure,
        // before its own result is examined.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WORKING_WITH_HOST);
        } else {
            // Server failures pass the result code and no host code. Host failures below pass the
            // reverse.
            onError(data.getDescription(), data.getResultCode(), null);
        }
    }

    @Override
    public void onReconciliationWithHostCompleted(final ReconciliationWithHostResponse response) {
        // Only a result code of 0 counts as success. Any other value goes to onError with the
        // response's host result code.
        if (response.getResultCode() == 0) {
            reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
            // Stored as text, so a code of 0 is saved as "0".
            transactionData.setHostResultCode("" + response.getResultCode());
            transactionData.setTerminalId(response.getTerminalId());
            transactionData.setTerminalReceipt(response.getReceipt());
            // Confirmation starts only after the host result code, terminal id and receipt are
            // stored in transactionData.
            executionStrategy.confirmReconciliation();
        } else {
            onError(response.getDescription(), null, response.getHostResultCode());
        }
    }

    @Override
    public void onResult(final ConfirmOutputData<ReconciliationConfirmResponse> data) {
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            // Counters are updated before onTransactionCompleted so the flow already sees the new
            // operational day and transaction number.
            dynamicDataHolder.getCountersDataHolder().setOperationalDayNumber(data.getResponse().getNewOperationalDay());
            dynamicDataHolder.getCountersDataHolder().setTransactionNumber(data.getResponse().getNewTransactionNumber());
            reconciliationFlowHandler.onTransactionCompleted();
        } else {
            onError(data.getDescription(), data.getResultCode(), null);
        }
    }

    @Override
    public void onError(final String description,
                        final String resultCode,
                        final String hostResultCode) {
        // Every failure path ends here. AllError combines the three codes into one error, which is
        // sent with the current transactionData.
        reconciliationFlowHandler.onError(AllError.getErrorHandlerHostReader(description, resultCode, hostResultCode), new TransactionErrorData(transactionData));
    }

    @Override
    public void onSendRegisterRequest() {
        // Sets the same REGISTERING_OPERATION status as onStartReconciliation, on each sending of
        // the register request.
        reconciliationFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }

    @Override
    public void onRepeat(int attemptNumber) {
        // The attempt number is forwarded to the flow handler unchanged.
        reconciliationFlowHandler.onRepeat(attemptNumber);
    }
}
