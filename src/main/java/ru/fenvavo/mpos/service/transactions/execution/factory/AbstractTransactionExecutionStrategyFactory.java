/*
 * Single-method source of the TransactionExecutionStrategy that runs a transaction; each
 * implementer decides which strategy to return.
 */
package ru.fenvavo.mpos.service.transactions.execution.factory;

import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;

/**
 * Chooses how a transaction is executed.
 */
public interface AbstractTransactionExecutionStrategyFactory {

    TransactionExecutionStrategy getTransactionExecutionStrategy();
}
