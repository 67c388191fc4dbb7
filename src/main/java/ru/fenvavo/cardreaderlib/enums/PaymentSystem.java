/*
 * Catalogue of payment systems. Each constant holds a display code and five further strings: rid,
 * application version number, and three terminal action codes (default, denial, online). Only VISA
 * and MASTER_CARD fill those five; DEFAULT and the other systems leave them empty, and DEFAULT's
 * code is empty too. All values are fixed in the constants and exposed only through getters.
 */
package ru.fenvavo.cardreaderlib.enums;

public enum PaymentSystem {

    DEFAULT("",
            "",
            "",
            "",
            "",
            ""),
    VISA("VISA",
            "A000000003",
            "0096",
            "DC4000A800",
            "0010000000",
            "DC4004F800"),
    MASTER_CARD("MASTERCARD",
            "A000000004",
            "0002",
            "FE50BCA000",
            "0000000000",
            "FE50BCF800"),
    MAESTRO("MAESTRO",
            "",
            "",
            "",
            "",
            ""),
    AMEX("AMEX",
            "",
            "",
            "",
            "",
            ""),
    /**
     * The code string differs from the constant name here ("CHUP"), as it also does for
     * MASTER_CARD ("MASTERCARD"), so getCode() and name() are not interchangeable.
     */
    CHINA_UNION_PAY("CHUP",
            "",
            "",
            "",
            "",
            ""),
    TCARD("TCARD",
            "",
            "",
            "",
            "",
            ""),
    UZCARD("UZCARD",
            "",
            "",
            "",
            "",
            ""),
    BELCARD("BELCARD",
            "",
            "",
            "",
            "",
            ""),
    MIR("MIR",
            "",
            "",
            "",
            "",
            "");

    private final String code;
    private final String rid;
    private final String applicationVersionNumber;
    private final String terminalActionCodeDefault;
    private final String terminalActionCodeDenial;
    private final String terminalActionCodeOnline;

    /**
     * The argument order is code, rid and version, then the action codes for default, denial and
     * online. Because all six are String, swapping two of them in a constant still compiles
     * without any error.
     */
    PaymentSystem(String code, String rid, String applicationVersionNumber, String terminalActionCodeDefault, String terminalActionCodeDenial, String terminalActionCodeOnline) {

        this.code = code;
        this.rid = rid;
        this.applicationVersionNumber = applicationVersionNumber;
        this.terminalActionCodeDefault = terminalActionCodeDefault;
        this.terminalActionCodeDenial = terminalActionCodeDenial;
        this.terminalActionCodeOnline = terminalActionCodeOnline;
    }

    public String getCode() {
        return code;
    }

    public String getRid() {
        return rid;
    }

    public String getApplicationVersionNumber() {
        return applicationVersionNumber;
    }

    public String getTerminalActionCodeDefault() {
        return terminalActionCodeDefault;
    }

    public String getTerminalActionCodeDenial() {
        return terminalActionCodeDenial;
    }

    public String getTerminalActionCodeOnline() {
        return terminalActionCodeOnline;
    }
}
