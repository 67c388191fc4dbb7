package ru.fenvavo.mpos.service.data.dynamic.objects;

/* SKELETON */
public enum TransactionRequest {
    CONFIRM,
    LAST_OPERATION_STATUS,
    REGISTER,
    REVERSAL_OF_LAST,
    STATUS;
}
