/* Stand-in for the maker's Spire reader library (not served): transaction types of the reader. */
package ru.fenvavo.util.spirelib.api.enums;

public enum SpireTransactionType {
    UNKNOWN,
    PAYMENT,
    REFUND,
    REVERSAL
}
