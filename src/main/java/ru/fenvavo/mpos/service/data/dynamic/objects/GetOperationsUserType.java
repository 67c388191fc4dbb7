/*
 * Maps user-scope codes to constants ignoring case, so "current" yields CURRENT, and returns
 * UNKNOWN for null or any other code.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum GetOperationsUserType {

    UNKNOWN("UNKNOWN"),
    CURRENT("CURRENT"),
    ALL("ALL");

    private String code;

    GetOperationsUserType(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static GetOperationsUserType getByCode(final String code) {
        for (final GetOperationsUserType get : values()) {
            if (get.getCode().equalsIgnoreCase(code)) {
                return get;
            }
        }
        return UNKNOWN;
    }
}
