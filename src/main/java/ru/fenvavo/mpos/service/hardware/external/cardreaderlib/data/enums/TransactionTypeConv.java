package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * Operation the service runs with a card reader.
 */
public enum TransactionTypeConv {
    UNKNOWN,
    PAYMENT,
    REFUND,
    CANCEL,
    REVERSAL_OF_LAST,
    RECONCILIATION,
    RECONCILIATION_NOT_CLOSE_DAY,
    ENTER_SERVICE_MENU,
    TID_REQUEST,
    UPDATE_FIRMWARE
}
