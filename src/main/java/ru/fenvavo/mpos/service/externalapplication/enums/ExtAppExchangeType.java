/*
 * Maps a textual exchange-type code to one of two constants. Any code that is not recognized
 * resolves to PREFERENCES, so lookup never fails.
 */
package ru.fenvavo.mpos.service.externalapplication.enums;

public enum ExtAppExchangeType {
    PROVIDER("Provider"),
    PREFERENCES("Preferences");

    private String code;

    ExtAppExchangeType(String code) {
        this.code = code;
    }

    /**
     * Фабрика получения значения перечисления
     *
     * @param code код типа обмена данными
     * @return тип обмена данными
     */
    public static ExtAppExchangeType getByCode(String code) {
        // The match is exact and case-sensitive. "Provider" gives PROVIDER, while "provider", ""
        // or null all fall through to PREFERENCES.
        if (code != null) {
            for (ExtAppExchangeType typ : values()) {
                if (typ.getCode().equals(code)) {
                    return typ;
                }
            }
            return PREFERENCES;
        }
        return PREFERENCES;
    }

    public String getCode() {
        return code;
    }
}
