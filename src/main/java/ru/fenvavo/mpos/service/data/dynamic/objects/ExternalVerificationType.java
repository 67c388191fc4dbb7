package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * How the card holder confirmed the operation, as printed on the receipt.
 */
public enum ExternalVerificationType {
    PIN,
    SIGN,
    PIN_AND_SIGN,
    NO_SIGN_NO_PIN
}
