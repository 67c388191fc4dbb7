/*
 * Pairs each extended transaction type with a text code and looks types up by that code.
 */
package ru.fenvavo.mpos.service.transactions.data;

public enum ExtendedTransactionType {
    UNKNOWN(""),
    PAYMENT("PAYMENT"),
    REFUND("REFUND"),
    REVERSAL("REVERSAL"),
    /**
     * AUTO_REVERSAL is the only entry whose code differs from its name.
     */
    AUTO_REVERSAL("REVERSALMOB"),

    CASH("CASH"),
    MONEYBACK("MONEYBACK"),
    ALIPAY("ALIPAY"),
    ECOM("ECOM");

    private final String code;

    ExtendedTransactionType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Linear, exact and case-sensitive match; null or unmatched codes give UNKNOWN.
     */
    public static ExtendedTransactionType getByCode(String code) {
        for (ExtendedTransactionType transactionType : ExtendedTransactionType.values()) {
            if (transactionType.getCode().equals(code)) {
                return transactionType;
            }
        }
        return UNKNOWN;
    }
}
