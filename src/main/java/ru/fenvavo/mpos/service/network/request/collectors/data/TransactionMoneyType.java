package ru.fenvavo.mpos.service.network.request.collectors.data;

/**
 * How the customer pays. BOTH stands for "card or cash" where a list is filtered by it.
 */
public enum TransactionMoneyType {
    CARD,
    CASH,
    ALIPAY,
    ECOM,
    BOTH;

    /**
     * The constant with the given name, e.g. that of a TransactionMoneyInteractionType; null for
     * an unknown name.
     */
    public static TransactionMoneyType getEnumCode(String name) {
        for (TransactionMoneyType type : values()) {
            if (type.name().equals(name))
                return type;
        }
        return null;
    }
}
