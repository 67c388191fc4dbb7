/*
 * Names the operation kinds held in the operations list of PaymentInstumentStructureData, each
 * with a string code.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum PIDataTypeAccess {

    UNKNOWN(""),
    PAYMENT("Payment"),
    REVERSAL("Reversal"),
    REFUND("Refund"),
    PARTIAL_REFUND("PartialRefund");

    private final String code;

    PIDataTypeAccess(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Matches without regard to case and returns UNKNOWN for null or no match. Partial refund's
     * code here is PartialRefund, not OperationType's PartRefund.
     */
    public static PIDataTypeAccess getByCode(String code) {
        for (final PIDataTypeAccess piDataTypeAccess: PIDataTypeAccess.values()) {
            if (piDataTypeAccess.getCode().equalsIgnoreCase(code)) {
                return piDataTypeAccess;
            }
        }
        return UNKNOWN;
    }

}
