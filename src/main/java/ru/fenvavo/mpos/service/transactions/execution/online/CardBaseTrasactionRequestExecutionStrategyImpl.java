package ru.fenvavo.mpos.service.transactions.execution.online;

/* SKELETON */
public interface CardBaseTrasactionRequestExecutionStrategyImpl {
}
