package ru.fenvavo.mpos.service.transactions.handling;

/* SKELETON */
public interface EcomTransactionInternalHandler {
}
