package ru.fenvavo.mpos.service.transactions.data;

/* SKELETON */
public enum VerificationType {
    CVM_FAIL,
    NO_CVM,
    NO_SIGN_NO_PIN,
    PIN,
    PIN_AND_SIGN,
    SIGN,
    SIGN_AND_PIN,
    UNKNOWN;
}
