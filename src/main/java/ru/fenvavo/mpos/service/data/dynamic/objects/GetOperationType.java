/*
 * Maps operation-query codes to constants ignoring case, so "show_all" yields SHOW_ALL. Null or
 * unmatched codes, as well as "UNKNOWN" itself, yield UNKNOWN.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum GetOperationType {

    UNKNOWN("UNKNOWN"),
    DAILY("DAILY"),
    SHOW("SHOW"),
    SEARCH("SEARCH"),
    SHOW_ALL("SHOW_ALL");

    private String code;

    GetOperationType(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static GetOperationType getByCode(final String code) {
        for (final GetOperationType get : values()) {
            if (get.getCode().equalsIgnoreCase(code)) {
                return get;
            }
        }
        return UNKNOWN;
    }
}
