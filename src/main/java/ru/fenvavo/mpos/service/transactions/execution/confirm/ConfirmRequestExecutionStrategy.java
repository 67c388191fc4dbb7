package ru.fenvavo.mpos.service.transactions.execution.confirm;

/* SKELETON */
public interface ConfirmRequestExecutionStrategy {
}
