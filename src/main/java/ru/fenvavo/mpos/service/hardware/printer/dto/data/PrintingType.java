/*
 * Gives each printing type a distinct integer code from 0 to 11, declared in descending code
 * order, and looks types up by code.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

public enum PrintingType {
    RECONCILIATION_SHORT_REPORT(11),
    RECONCILIATION_FULL_REPORT(10),
    WITHDRAWING_MONEY_REPORT(9),
    DEPOSIT_MONEY_REPORT(8),
    CHECK_REPORT(7),
    SHIFT_REPORT(6),
    UNKNOWN(5),
    SLIP_REPORT(4),
    REPEAT_TRANSACTION(3),
    X_REPORT(2),
    Z_REPORT(1),
    FISCAL_TRANSACTION(0);

    private int codeType;

    PrintingType(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }

    /**
     * Linear scan over values(). Any code without a match returns UNKNOWN, the same result as code
     * 5, so getByCode(12) and getByCode(5) both give UNKNOWN while getByCode(0) gives
     * FISCAL_TRANSACTION.
     */
    public static PrintingType getByCode(int code) {
        for (PrintingType printingType : PrintingType.values()) {
            if (printingType.getCodeType() == code) {
                return printingType;
            }
        }
        return UNKNOWN;
    }
}
