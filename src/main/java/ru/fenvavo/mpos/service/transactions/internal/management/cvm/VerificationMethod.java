package ru.fenvavo.mpos.service.transactions.internal.management.cvm;

/**
 * How the card holder is to confirm a card operation.
 */
public enum VerificationMethod {
    PIN,
    SIGN,
    UNDEFINED
}
