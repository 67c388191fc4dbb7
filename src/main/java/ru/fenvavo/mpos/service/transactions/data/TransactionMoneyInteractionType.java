package ru.fenvavo.mpos.service.transactions.data;

/* SKELETON */
public enum TransactionMoneyInteractionType {
    ALIPAY,
    CARD,
    CASH,
    ECOM,
    UNKNOWN;
}
