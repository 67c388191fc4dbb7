package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * What remains to be done with the host after the reader completed a transaction.
 */
public enum CompleteActionConv {
    UNKNOWN,
    NO_REQUIRES,
    REVERSAL_REQUIRED,
    CAPTURE_REQUIRED,
    REVERSAL_AND_CAPTURE_REQUIRED,
    ADVICE_REQUIRED
}
