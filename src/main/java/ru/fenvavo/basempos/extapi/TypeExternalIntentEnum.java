package ru.fenvavo.basempos.extapi;

/**
 * Тип External Intens. Определяет режим работы внутреннего приложения.
 */
public enum TypeExternalIntentEnum {

    /**
     * Each code equals its constant name, so getCode() returns the same string as name().
     */
    EXTERNAL_APP("EXTERNAL_APP"), EXTERNAL_BROWSER("EXTERNAL_BROWSER");

    private final String code;

    TypeExternalIntentEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
