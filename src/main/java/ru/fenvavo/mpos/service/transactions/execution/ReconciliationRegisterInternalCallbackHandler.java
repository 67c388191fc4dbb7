/*
 * Reacts to the register response of a standalone reconciliation. Every result that is not an
 * exception is first forwarded to the TransactionInternalHandler; an exception result instead
 * aborts with a chance to retry. After that, a SUCCESSFUL result starts the card reader step, and
 * WITH_ERROR either asks for the last transaction status or aborts. Both setters must be called
 * before any result arrives.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ReconciliationTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationRegisterResponse;

public class ReconciliationRegisterInternalCallbackHandler implements InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>> {

    private TransactionInternalHandler handler;
    private ReconciliationTransactionExecutionStrategy transactionExecutionStrategy;

    public void setTransactionExecutionStrategy(ReconciliationTransactionExecutionStrategy transactionExecutionStrategy) {
        this.transactionExecutionStrategy = transactionExecutionStrategy;
    }

    /**
     * A null argument is ignored, so an earlier handler stays in place.
     */
    public void setHandler(TransactionInternalHandler handler) {
        if (handler != null)
            this.handler = handler;
    }

    @Override
    public void onResult(RegisterTransactionOutputData<ReconciliationRegisterResponse> data) {

        // The handler is notified before the strategy is driven, so it sees the result before the
        // reader step or the abort begins.
        if (data.getResultType() != ResultType.WITH_EXCEPTION)
            handler.onResult(data);
        else
            transactionExecutionStrategy.abortTransactionWithPossibilityToRetry(data.getDescription(), data.getResultCode());

        // WITH_EXCEPTION matches neither branch, so its only action is the retry-capable abort
        // above; types other than SUCCESSFUL and WITH_ERROR also stop after the handler call.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            transactionExecutionStrategy.startTransactionWithCardReader();
        } else if (data.getResultType() == ResultType.WITH_ERROR) {
            // The string result code is mapped with ResultCode.fromStringCode; only
            // NEED_LAST_OPERATION_STATUS leads to a status query instead of an abort.
            if (ResultCode.fromStringCode(data.getResultCode()) == ResultCode.NEED_LAST_OPERATION_STATUS)
                transactionExecutionStrategy.getLastTransactionInfo();
            else
                transactionExecutionStrategy.abortTransaction(data.getDescription(), data.getResultCode());
        }


    }

    @Override
    public void onRepeat(int numberAttempt) {
        handler.onRepeat(numberAttempt);
    }
}
