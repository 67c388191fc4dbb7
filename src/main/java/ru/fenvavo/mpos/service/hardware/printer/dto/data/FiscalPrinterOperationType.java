/*
 * Maps each kind of fiscal operation to an integer code read through getCodeType().
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

public enum FiscalPrinterOperationType {
    PAYMENT(1),
    REFUND(2),
    /**
     * REFUND and REVERSAL share code 2, so anything keyed only on the code treats them alike.
     */
    REVERSAL(2);

    private int codeType;

    FiscalPrinterOperationType(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }
}
