/*
 * Maps payment system codes and display names to constants. Both lookups fall back to UNKNOWN
 * instead of returning null.
 */
package m4bank.ru.icmplibrary.operation.enums;

public enum CardPaymentSystem {

    AMEX("3", "Amex"),

    VISA("4", "Visa"),

    MASTERCARD("5", "MasterCard"),

    MAESTRO("6", "Maestro"),

    CHINA_UNION_PAY("11", "Chup"),

    TCARD("12", "Tcard"),

    UZCARD("13", "Uzcard"),

    BELCART("9112", "Belcard"),

    /**
     * This fallback is returned by both lookups when nothing matches.
     */
    UNKNOWN("0", "");

    private final String code;

    private final String namePaymentSystem;

    CardPaymentSystem(String code) {
        this.code = code;
        this.namePaymentSystem = "";
    }

    CardPaymentSystem(String code, String namePaymentSystem) {
        this.code = code;
        this.namePaymentSystem = namePaymentSystem;
    }

    public String getCode() {
        return code;
    }

    public String getNamePaymentSystem() {
        return namePaymentSystem;
    }

    /**
     * Codes must match exactly, with no prefix matching: "9112" gives BELCART, but "41" gives
     * UNKNOWN. A null code also gives UNKNOWN.
     */
    public static CardPaymentSystem getFromCode(String code) {

        for (CardPaymentSystem cardPaymentSystem : CardPaymentSystem.values()) {
            if (cardPaymentSystem.code.equals(code))
                return cardPaymentSystem;
        }
        return UNKNOWN;
    }

    public static CardPaymentSystem getFromName(String namePaymentSystem) {

        // Names are compared ignoring case, so "visa" gives VISA. A null name never matches and
        // gives UNKNOWN.
        for (CardPaymentSystem cardPaymentSystem : CardPaymentSystem.values()) {
            if (cardPaymentSystem.namePaymentSystem.equalsIgnoreCase(namePaymentSystem))
                return cardPaymentSystem;
        }
        return UNKNOWN;
    }
}
