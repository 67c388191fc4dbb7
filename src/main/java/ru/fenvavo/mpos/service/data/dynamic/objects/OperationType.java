/*
 * Lists operation kinds together with the string codes they are exchanged by, and resolves a code
 * back to its constant.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum OperationType {

    UNKNOWN(""),
    PAYMENT("Payment"),
    REVERSAL("Reversal"),
    REFUND("Refund"),
    CASH("Cash"),
    PARTIAL_REFUND("PartRefund"),
    ADD_READER("AddReader"),
    CLOSE_DAY("CloseDay"),
    RECONCILIATION_PRELIMINARY("PreliminaryReconciliation"), //Предварительная сверка
    RECONCILIATION_NOT_CLOSE_DAY("ReconciliationNotCloseDay"),
    ADD_PRINTER("AddPrinter"),
    FUNC_PRINTER("FuncPrinter"),
    VITRINA("Catalog"),
    ONLINE_REGISTRATION("OnlineRegistration"),
    ALIPAY("AliPay"),
    ECOM("Ecom"),
    TID("TID"),
    REQUEST_LAST_TRANSACTION_INFORMATION("lastTransactionInformation"),
    RECONCILIATION_LIST("ReconciliationList");

    private final String code;

    OperationType(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * The match ignores case, so "payment" resolves to PAYMENT. A null or unrecognised code
     * returns UNKNOWN, and so does the empty string, because that is UNKNOWN's code. Codes and
     * names differ in places: PARTIAL_REFUND's code is PartRefund.
     */
    public static OperationType getByCode(String code) {
        for (OperationType type : OperationType.values()) {
            if (type.getCode().equalsIgnoreCase(code)) {
                return type;
            }
        }
        return UNKNOWN;
    }

}
