package ru.fenvavo.mpos.service.transactions.data;

/* SKELETON */
public enum ReversalStep {
    FIRST,
    SECOND;
}
