/* Stand-in for the maker's Spire reader library (not served): which card interfaces a transaction opens. */
package ru.fenvavo.util.spirelib.enums;

public enum SpireProcessType {
    ICC_OR_SWIPED,
    CONTACTLESS_FAIL_FORWARD_TO_ICC_OR_SWIPED
}
