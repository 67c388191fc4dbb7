package ru.fenvavo.mpos.service.transactions.internal.management.cvm;

/* SKELETON */
public enum VerificationMethod {
    PIN,
    SIGN,
    UNDEFINED;
}
