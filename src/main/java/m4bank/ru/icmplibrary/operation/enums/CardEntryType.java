/*
 * Maps two-character entry mode codes to card entry kinds. getFromCode returns the constant whose
 * code matches exactly, so "05" gives CHIP, and it returns null when no code matches.
 */
package m4bank.ru.icmplibrary.operation.enums;

public enum CardEntryType {
    MAGNETIC_STRIPE("02"),
    MANUAL("01"),
    CHIP("05"),
    FALLBACK("80"),
    CONTACTLESS_MS("09"),
    CONTACTLESS_EMV("07");

    private final String code;

    CardEntryType(String code) {
        this.code = code;
    }

    public static CardEntryType getFromCode(String code) {

        for (CardEntryType cardEntryType : CardEntryType.values()) {
            if (cardEntryType.code.equals(code))
                return cardEntryType;
        }
        return null;
    }
}
