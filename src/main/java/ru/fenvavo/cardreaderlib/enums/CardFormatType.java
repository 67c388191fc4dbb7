package ru.fenvavo.cardreaderlib.enums;

/**
 * Payment system of the card read.
 */
public enum CardFormatType {
    DEFAULT,
    VISA,
    MASTER_CARD,
    MAESTRO,
    MIR,
    AMEX,
    CHINA_UNION_PAY,
    UZCARD,
    TCARD,
    BELCARD
}
