package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;

/**
 * An online request strategy of a card transaction that needs the transaction's own strategy to
 * answer the card reader.
 */
public interface CardBaseTrasactionRequestExecutionStrategyImpl {

    void setAbstractCardTransactionExecutionStrategy(AbstractCardTransactionExecutionStrategy abstractCardTransactionExecutionStrategy);
}
