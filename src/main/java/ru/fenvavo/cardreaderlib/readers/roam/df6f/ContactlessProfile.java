/*
 * Kinds of contactless profile: chip, magnetic stripe, or other.
 */
package ru.fenvavo.cardreaderlib.readers.roam.df6f;

public enum ContactlessProfile {
    OTHER,
    MAGNETIC,
    CHIP
}
