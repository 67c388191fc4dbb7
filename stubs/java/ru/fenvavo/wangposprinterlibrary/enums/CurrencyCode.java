/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). */
package ru.fenvavo.wangposprinterlibrary.enums;

public enum CurrencyCode {
    RUB("643"),
    USD("840"),
    EUR("978"),
    KZT("398");

    private final String code;

    CurrencyCode(String code) {
        this.code = code;
    }

    /** The currency with this ISO numeric code or name; null when there is none. */
    public static CurrencyCode getEnumCode(String code) {
        for (CurrencyCode currencyCode : values()) {
            if (currencyCode.code.equals(code) || currencyCode.name().equals(code)) {
                return currencyCode;
            }
        }
        return null;
    }
}
