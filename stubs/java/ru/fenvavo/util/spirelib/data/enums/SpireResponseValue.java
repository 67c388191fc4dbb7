/* Stand-in for the maker's Spire reader library (not served): value sent with a completion. */
package ru.fenvavo.util.spirelib.data.enums;

public enum SpireResponseValue {
    SUCCESS,
    ABORT_OPERATION
}
