package m4bank.ru.fiscalprinterlibrary.enums;

/**
 * Operation of a fiscal check. The code is the driver's check type: 1 sale, 2 return of a sale.
 */
public enum PrinterOperationType {
    PAYMENT(1),
    REFUND(2),
    REVERSAL(2);

    private final int codeType;

    PrinterOperationType(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }
}
