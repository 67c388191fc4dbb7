package ru.fenvavo.mpos.service.transactions.data;

/**
 * What the customer pays with.
 */
public enum TransactionMoneyInteractionType {
    CARD,
    CASH,
    ECOM,
    ALIPAY,
    UNKNOWN
}
