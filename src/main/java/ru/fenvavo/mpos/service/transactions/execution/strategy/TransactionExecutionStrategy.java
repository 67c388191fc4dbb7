/*
 * The contract a transaction flow offers to its caller, parameterised by the handler type that
 * receives the flow's events. Besides starting and completing, it covers aborting with or without
 * retry, reversal, repeating the last request and supplying confirmation data.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public interface TransactionExecutionStrategy<T extends TransactionInternalHandler> {


    void startTransaction(T handler);

    void abortTransaction(String message, String reasonCode);

    void abortTransactionWithPossibilityToRetry(String message, String reasonCode);

    void completeTransaction();

    void sendTransactionReversalRequest(RevertMode revertMode);

    void tryToRepeatExecuteLastRequest();

    void setHandler(T handler);

    void setUserInformation(TransactionConfirmationDto confirmationDto);

    void setSkipCompleteTransaction(boolean skipCompleteTransaction);

}
