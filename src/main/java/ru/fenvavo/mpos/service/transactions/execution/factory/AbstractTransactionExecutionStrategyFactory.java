package ru.fenvavo.mpos.service.transactions.execution.factory;

/* SKELETON */
public interface AbstractTransactionExecutionStrategyFactory {
}
