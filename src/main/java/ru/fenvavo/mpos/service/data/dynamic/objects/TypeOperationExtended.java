/*
 * Operation kinds, each paired with the string code it is known by, with getByCode mapping a code
 * back to its constant.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum TypeOperationExtended {

    UNKNOWN(""),
    CARD_PAYMENT("CardPayment"),
    CASH_PAYMENT("CashPayment"),
    REVERSAL("Reversal"),
    CARD_REFUND("CardRefund"),
    CASH_REFUND("CashRefund"),
    GET_OPERATION_LIST("GetOperationList"),
    RECONCILIATION("Reconciliation"),
    RECONCILIATION_NOT_CLOSE_DAY("ReconciliationNotCloseDay"),
    GET_RECONCILIATION_LIST("ReconciliationList"),
    ALIPAY("Alipay"),
    ECOM("Ecom"),
    TID_REQUEST("TID"),
    REQUEST_LAST_TRANSACTION_INFORMATION("lastTransactionInformation");

    private final String code;

    TypeOperationExtended(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Linear, case-sensitive scan over values() comparing codes, not constant names:
     * "ReconciliationList" yields GET_RECONCILIATION_LIST, while "reconciliationlist", null or any
     * unmatched text falls back to UNKNOWN.
     */
    public static TypeOperationExtended getByCode(final String code) {
        for (final TypeOperationExtended type : TypeOperationExtended.values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }

        return UNKNOWN;
    }
}
