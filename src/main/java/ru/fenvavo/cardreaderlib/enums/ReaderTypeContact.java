package ru.fenvavo.cardreaderlib.enums;

/**
 * Interface of the reader used for the card: contact or contactless.
 */
public enum ReaderTypeContact {
    UNKNOWN,
    CONTACT,
    CONTACT_LESS
}
