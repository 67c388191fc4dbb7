/*
 * Names processing states whose string codes are the same as the constant names.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum Status {

    UNKNOWN("UNKNOWN"),

    SUCCESS("SUCCESS"),

    IN_PROCESS("IN_PROCESS");

    private final String code;

    Status(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Needs an exact, case-sensitive match: "success" or null return UNKNOWN, and "SUCCESS"
     * returns SUCCESS.
     */
    public static Status getByCode(final String code) {
        for (final Status type: Status.values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        return UNKNOWN;
    }

}
