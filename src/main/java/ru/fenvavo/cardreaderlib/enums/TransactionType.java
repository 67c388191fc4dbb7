package ru.fenvavo.cardreaderlib.enums;

/**
 * Operation a reader is asked to perform.
 */
public enum TransactionType {
    UNKNOWN,
    PAYMENT,
    REFUND,
    CANCEL,
    REVERSAL_OF_LAST,
    RECONCILIATION,
    RECONCILIATION_NOT_CLOSE_DAY,
    ENTER_SERVICE_MENU,
    TID
}
