/* Stand-in for the built-in printer library of the A90 terminal (vendor library, not served). */
package ru.fenvavo.aisinoprinterlib.enums;

public enum TypePrint {
    FISCAL_TRANSACTION(0),
    Z_REPORT(1),
    X_REPORT(2),
    REPEAT_TRANSACTION(3),
    SLIP_REPORT(4),
    UNKNOWN(5),
    SHIFT_REPORT(6),
    CHECK_REPORT(7),
    DEPOSIT_MONEY_REPORT(8),
    WITHDRAWING_MONEY_REPORT(9),
    RECONCILIATION_FULL(10),
    RECONCILIATION_SHORT(11);

    private final int codeType;

    TypePrint(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }
}
