package ru.fenvavo.cardreaderlib.readers.host;

/**
 * Operation a host reader performed with its own host.
 */
public enum TransactionTypeHostReader {
    UNKNOWN,
    PAYMENT,
    REFUND,
    CANCEL,
    REVERSAL_OF_LAST,
    RECONCILIATION,
    RECONCILIATION_NOT_CLOSE_DAY,
    TID
}
