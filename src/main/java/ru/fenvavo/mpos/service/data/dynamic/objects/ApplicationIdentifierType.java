/*
 * Pairs each card interface kind with its code string, read through getCode.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum ApplicationIdentifierType {
    UNKNOWN(""),
    CONTACT("0"),
    CONTACTLESS("1");

    private final String code;

    ApplicationIdentifierType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
