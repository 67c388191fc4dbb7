/* Stand-in for the Shtrih-M fiscal printer library wrapper (vendor library, not served). */
package test.librarywrapper.enums;

public enum TypePrint {
    FISCAL_TRANSACTION(0),
    Z_REPORT(1),
    X_REPORT(2),
    REPEAT_TRANSACTION(3);

    private final int codeType;

    TypePrint(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }
}
