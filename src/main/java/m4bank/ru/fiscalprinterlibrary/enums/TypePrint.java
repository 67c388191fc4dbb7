package m4bank.ru.fiscalprinterlibrary.enums;

/**
 * What the printer is asked to print. The codes are the service's printing type codes; the report
 * codes are also the driver's report types.
 */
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
