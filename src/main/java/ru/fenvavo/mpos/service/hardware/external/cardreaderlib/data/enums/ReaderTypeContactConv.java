package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * Interface of the reader used for the card: contact or contactless.
 */
public enum ReaderTypeContactConv {
    UNKNOWN,
    CONTACT,
    CONTACT_LESS
}
