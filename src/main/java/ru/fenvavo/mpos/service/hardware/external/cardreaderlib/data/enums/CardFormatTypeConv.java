/*
 * Maps card scheme strings such as "VISA" or "CHUP" to constants. getByCode compares exactly and
 * case-sensitively, so "visa", null or any unlisted scheme returns DEFAULT, and so does "", which
 * is DEFAULT's own code.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum CardFormatTypeConv {
    DEFAULT(""),
    VISA("VISA"),
    MASTER_CARD("MASTERCARD"),
    MAESTRO("MAESTRO"),
    AMEX("AMEX"),
    CHINA_UNION_PAY("CHUP"),
    TCARD("TCARD"),
    UZCARD("UZCARD"),
    BELCARD("BELCARD"),
    MIR("MIR");

    private final String code;

    CardFormatTypeConv(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static CardFormatTypeConv getByCode(String code) {
        for (CardFormatTypeConv transactionType : values())
            if (transactionType.getCode().equals(code)) {
                return transactionType;
            }
        return DEFAULT;
    }
}
