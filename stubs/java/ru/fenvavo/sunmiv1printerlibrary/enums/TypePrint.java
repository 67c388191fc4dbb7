/* Stand-in for the built-in printer library of the V1 terminal (vendor library, not served). */
package ru.fenvavo.sunmiv1printerlibrary.enums;

public enum TypePrint {
    FISCAL_TRANSACTION(0),
    Z_REPORT(1),
    X_REPORT(2),
    REPEAT_TRANSACTION(3),
    SLIP_REPORT(4);

    private final int codeType;

    TypePrint(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }
}
