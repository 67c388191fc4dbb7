/*
 * Two data-exchange modes, each carrying a code string; getByCode turns an incoming code back into
 * a constant.
 */
package ru.fenvavo.basempos.extapi.enums;

/**
 * Method of data exchange between external and current application.
 */
public enum ExchangeType {
    PROVIDER("Provider"),
    PREFERENCES("Preferences");

    private String code;

    ExchangeType(String code) {
        this.code = code;
    }

    /**
     * Matching is exact and case-sensitive, and a null or unknown code falls back to PREFERENCES:
     * "Provider" yields PROVIDER, but "provider" yields PREFERENCES.
     */
    public static ExchangeType getByCode(final String code) {
        ExchangeType exchangeType = PREFERENCES;
        if (code != null) {
            for (ExchangeType exchangeTypeNext : values()) {
                if (exchangeTypeNext.getCode().equals(code)) {
                    exchangeType = exchangeTypeNext;
                    break;
                }
            }
        }
        return exchangeType;
    }

    public String getCode() {
        return code;
    }
}
