package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * The last request sent to the server in a transaction, so it can be repeated after a reconnect.
 */
public enum TransactionRequest {
    REGISTER,
    STATUS,
    CONFIRM,
    LAST_OPERATION_STATUS,
    REVERSAL_OF_LAST
}
