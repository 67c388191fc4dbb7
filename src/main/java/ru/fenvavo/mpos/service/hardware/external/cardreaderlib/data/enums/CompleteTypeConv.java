package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * Outcome of a transaction on the reader.
 */
public enum CompleteTypeConv {
    COMPLETE,
    DECLINE,
    ADVICE_REQUIRED
}
