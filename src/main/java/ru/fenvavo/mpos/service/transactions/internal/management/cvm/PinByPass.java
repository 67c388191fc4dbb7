package ru.fenvavo.mpos.service.transactions.internal.management.cvm;

/**
 * Whether the card holder may skip the PIN.
 */
public enum PinByPass {
    ALLOWED,
    BANNED,
    UNDEFINED
}
