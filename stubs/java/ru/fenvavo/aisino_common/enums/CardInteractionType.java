/* Stand-in for the maker's Aisino reader library (not served): how the card was read. */
package ru.fenvavo.aisino_common.enums;

public enum CardInteractionType {
    EMV,
    MAGNETIC_STRIPE,
    CONTACTLESS_EMV,
    CONTACTLESS_TRACK
}
