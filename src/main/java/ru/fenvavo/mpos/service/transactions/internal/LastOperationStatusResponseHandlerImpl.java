/*
 * Routes the last-operation-status reply. Ordinary results go to the card execution strategy,
 * while exceptions and errors become retryable server errors on the internal handler.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class LastOperationStatusResponseHandlerImpl implements OnlineTransactionResponseHandler {

    private final TransactionInternalHandler handler;
    private final CardTransactionExecutionStrategy cardTransactionExecutionStrategy;

    public LastOperationStatusResponseHandlerImpl(CardTransactionExecutionStrategy cardTransactionExecutionStrategy,
                                                  TransactionInternalHandler handler) {
        this.handler = handler;
        this.cardTransactionExecutionStrategy = cardTransactionExecutionStrategy;
    }

    @Override
    public void onResult(TransactionOutputData data) {
        // Any result except WITH_EXCEPTION, including WITH_ERROR, is passed to the strategy first.
        if (data.getResultType() != ResultType.WITH_EXCEPTION) {
            cardTransactionExecutionStrategy.onResultLastOperatonRequest(data);
        } else {
            // When a result code is present, the error also carries the response's host result
            // code and string. Without one, only the description and result code are used.
            if (data.getResultCode() != null) {
                handler.onErrorWithPossibilityToRetry(
                        AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode(),
                                data.getResponse().getHostResultCode(), data.getResponse().getHostResultString())
                );
            } else {
                handler.onErrorWithPossibilityToRetry(
                        AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()));
            }
        }
        // A WITH_ERROR result, after reaching the strategy above, also advances the transaction
        // number and operating day. It is then reported as a retryable error with the host codes.
        if (data.getResultType() != ResultType.SUCCESSFUL) {
            if (data.getResultType() == ResultType.WITH_ERROR) {
                handler.onIncreaseTransactionNumberAndOperDay();
                handler.onErrorWithPossibilityToRetry(
                        AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode(),
                                data.getResponse().getHostResultCode(), data.getResponse().getHostResultString())
                );
            }
        }
    }

    /**
     * Retry attempts go straight to the internal handler.
     */
    @Override
    public void onRepeat(int attemptNumber) {
        handler.onRepeat(attemptNumber);
    }


}
