/*
 * Maps activation codes to constants; getByCode compares ignoring case, so "email" yields EMAIL,
 * and it returns UNKNOWN for null or unmatched codes.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum  ActivationType {

    UNKNOWN(""),
    LOGIN("LOGIN"),
    EMAIL("EMAIL"),
    PHONE("PHONE");

    private final String code;

    ActivationType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static ActivationType getByCode(final String code) {
        for (final ActivationType get : values()) {
            if (get.getCode().equalsIgnoreCase(code)) {
                return get;
            }
        }
        return UNKNOWN;
    }
}
