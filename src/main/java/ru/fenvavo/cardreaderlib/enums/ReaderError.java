package ru.fenvavo.cardreaderlib.enums;

/**
 * Card checks the library itself rejects a card for.
 */
public enum ReaderError {
    PAN_EQULSE,
    EXP_DATE,
    ACCEPT_CHIP_CARD,
    MANDATORY_CHIP
}
