/* Stand-in for the maker's Spire reader library (not served): host result of a swiped transaction. */
package ru.fenvavo.util.spirelib.api.enums;

public enum SpireSwipedTransactionResult {
    APPROVED,
    DECLINED
}
