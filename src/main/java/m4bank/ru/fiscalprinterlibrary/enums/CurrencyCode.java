package m4bank.ru.fiscalprinterlibrary.enums;

/**
 * Currency of the printed forms; it chooses the language of their labels.
 */
public enum CurrencyCode {
    RUS("643"),
    USD("840"),
    EUR("978"),
    KZT("398"),
    BYN("933"),
    GEL("981"),
    TMT("934"),
    MNT("496");

    private final String code;

    CurrencyCode(String code) {
        this.code = code;
    }

    /**
     * Finds the currency by its ISO numeric code ("643") or its name ("RUS"); null when none
     * matches.
     */
    public static CurrencyCode getEnumCode(String code) {
        for (CurrencyCode currencyCode : values()) {
            if (currencyCode.code.equals(code) || currencyCode.name().equals(code)) {
                return currencyCode;
            }
        }
        return null;
    }
}
