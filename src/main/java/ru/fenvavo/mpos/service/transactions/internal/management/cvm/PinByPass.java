package ru.fenvavo.mpos.service.transactions.internal.management.cvm;

/* SKELETON */
public enum PinByPass {
    ALLOWED,
    BANNED,
    UNDEFINED;
}
