package ru.fenvavo.cardreaderlib.enums;

/**
 * How the card was presented to the reader.
 */
public enum CardTransType {
    UNKNOWN,
    MAGNETIC_STRIPE,
    CONTACT_EMV,
    CONTACTLESS_EMV,
    CONTACTLESS_TRACK
}
