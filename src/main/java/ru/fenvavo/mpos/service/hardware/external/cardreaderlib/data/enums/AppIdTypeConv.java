/*
 * Maps "0" and "1" to the contact and contactless constants; getByCode returns UNKNOWN for any
 * other value, including "" and null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum AppIdTypeConv {

    UNKNOWN(""),
    CONTACT("0"),
    CONTACTLESS("1");

    private final String code;

    AppIdTypeConv(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static AppIdTypeConv getByCode(String code) {
        for (AppIdTypeConv transactionType : values())
            if (transactionType.getCode().equals(code)) {
                return transactionType;
            }
        return UNKNOWN;
    }
}
