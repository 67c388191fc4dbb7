/*
 * Routes the network results of a reconciliation done inside a transaction back to its execution
 * strategy. The register result either starts reconciliation on the card reader or aborts, and the
 * confirm result either completes reconciliation or aborts. Retry notices are forwarded as well.
 * setTransactionExecutionStrategy must be called before any callback arrives, because every method
 * calls the strategy directly.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ReconciliationDuringTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.ConfirmInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationConfirmResponse;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationRegisterResponse;

public class ReconciliationDuringTransactionInternalCallbackHandler implements InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>>, ConfirmInternalHandler<ReconciliationConfirmResponse> {

    /**
     * Set after construction through the setter; it stays null until then.
     */
    private ReconciliationDuringTransactionExecutionStrategy transactionExecutionStrategy;

    public void setTransactionExecutionStrategy(ReconciliationDuringTransactionExecutionStrategy transactionExecutionStrategy) {
        this.transactionExecutionStrategy = transactionExecutionStrategy;
    }

    @Override
    public void onResult(RegisterTransactionOutputData<ReconciliationRegisterResponse> data) {
        // Any result type other than SUCCESSFUL, exceptions included, aborts with the description
        // and code taken from the register output.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            transactionExecutionStrategy.startReconciliationWithCardReader(data);
        } else {
            transactionExecutionStrategy.abortTransaction(data.getDescription(), data.getResultCode());
        }
    }

    @Override
    public void onResult(ConfirmOutputData<ReconciliationConfirmResponse> data) {
        // A SUCCESSFUL confirm result passes the whole output to completeReconciliation; any other
        // type aborts the same way as a failed register.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            transactionExecutionStrategy.completeReconciliation(data);
        } else {
            transactionExecutionStrategy.abortTransaction(data.getDescription(), data.getResultCode());
        }
    }

    /**
     * Retry attempt numbers go to the strategy unchanged.
     */
    @Override
    public void onRepeat(int numberAttempt) {
        transactionExecutionStrategy.onRepeat(numberAttempt);
    }
}
