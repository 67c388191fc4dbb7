/*
 * Three card access kinds: TLV, track data, or not allowed.
 */
package ru.fenvavo.cardreaderlib.readers.roam.df6f;

public enum TypeCardAccess {
    TLV,
    TRACK_DATA,
    NOT_ALLOWED
}
