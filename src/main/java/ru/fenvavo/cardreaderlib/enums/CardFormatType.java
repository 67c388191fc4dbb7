package ru.fenvavo.cardreaderlib.enums;

/**
 * Payment system of the card read, with the code the server names it by.
 */
public enum CardFormatType {
    DEFAULT(""),
    VISA("VISA"),
    MASTER_CARD("MASTERCARD"),
    MAESTRO("MAESTRO"),
    MIR("MIR"),
    AMEX("AMEX"),
    CHINA_UNION_PAY("CHUP"),
    UZCARD("UZCARD"),
    TCARD("TCARD"),
    BELCARD("BELCARD");

    private final String code;

    CardFormatType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
