package ru.fenvavo.cardreaderlib.enums;

/**
 * Outcome of a transaction on the reader.
 */
public enum CompleteType {
    COMPLETE,
    DECLINE,
    ADVICE_REQUIRED
}
