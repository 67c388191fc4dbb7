/*
 * Processes the status response of a card transaction. Results that are not exceptions go first to
 * the CardTransactionInternalHandler, and exceptions abort with a chance to retry. A SUCCESSFUL
 * result then asks for user information, taking the signature flag from the transaction's
 * verification type. WITH_ERROR aborts, and WITH_ERROR_AND_REQUIRED_REVERSAL passes the
 * description and code to the handler's reversal call instead of aborting.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.StatusOutputData;

public class TransactionStatusInternalCallbackHandler implements InternalHandler<StatusOutputData> {

    private final TransactionExecutionStrategy transactionExecutionStrategy;
    private final CardTransactionInternalHandler handler;
    private final TransactionDto transactionDto;

    public TransactionStatusInternalCallbackHandler(TransactionExecutionStrategy transactionExecutionStrategy, CardTransactionInternalHandler handler, TransactionDto transactionDto) {
        this.transactionExecutionStrategy = transactionExecutionStrategy;
        this.handler = handler;
        this.transactionDto = transactionDto;
    }

    @Override
    public void onResult(StatusOutputData data) {

        if (data.getResultType() != ResultType.WITH_EXCEPTION)
            handler.onResult(data);
        else
            transactionExecutionStrategy.abortTransactionWithPossibilityToRetry(data.getDescription(), data.getResultCode());

        if (data.getResultType() == ResultType.SUCCESSFUL) {
            // The first flag is true only when the verification type's isSign() is true; the
            // second flag is always false here.
            handler.onUserInformationRequested(transactionDto.getVerificationType().isSign(), false);
        } else if (data.getResultType() == ResultType.WITH_ERROR) {
            transactionExecutionStrategy.abortTransaction(data.getDescription(), data.getResultCode());
        } else if (data.getResultType() == ResultType.WITH_ERROR_AND_REQUIRED_REVERSAL) {
            handler.onReversalRequired(data.getDescription(), data.getResultCode());
        }
    }

    /**
     * Retry attempts go to the handler, not to the strategy.
     */
    @Override
    public void onRepeat(int numberAttempt) {
        handler.onRepeat(numberAttempt);
    }
}
