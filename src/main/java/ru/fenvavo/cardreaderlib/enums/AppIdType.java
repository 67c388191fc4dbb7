package ru.fenvavo.cardreaderlib.enums;

public enum AppIdType {
    /**
     * Тип приложения не известен
     */
    UNKNOWN(""),
    /**
     * Тип приложения карта с контактным интерфейсом
     */
    CONTACT("0"),
    /**
     * Тип приложения карта с бесконтактным интерфейсом
     */
    CONTACTLESS("1");

    private final String code;

    AppIdType(String code) {

        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Exact, case-sensitive match on the code; any other value, including null, gives UNKNOWN.
     */
    public static AppIdType getByCode(String code) {
        for (AppIdType element : values()) {
            if (element.getCode().equals(code)) {
                return element;
            }
        }
        return UNKNOWN;
    }
}
