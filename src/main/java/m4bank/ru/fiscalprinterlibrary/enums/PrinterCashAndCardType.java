package m4bank.ru.fiscalprinterlibrary.enums;

/**
 * Means of payment; the code is the driver's payment type.
 */
public enum PrinterCashAndCardType {
    CASH(0),
    CARD(1);

    private final int codeType;

    PrinterCashAndCardType(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }
}
