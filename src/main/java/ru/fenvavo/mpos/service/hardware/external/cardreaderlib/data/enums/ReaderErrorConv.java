package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * Card checks the reader library rejects a card for.
 */
public enum ReaderErrorConv {
    PAN_EQULSE,
    EXP_DATE,
    ACCEPT_CHIP_CARD,
    MANDATORY_CHIP
}
