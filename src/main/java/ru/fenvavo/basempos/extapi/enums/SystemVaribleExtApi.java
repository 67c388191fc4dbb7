/*
 * Named string keys for intent extras and preferences, plus the AUTHORITY constant, all shared as
 * static values by whichever code builds or reads those extras.
 */
package ru.fenvavo.basempos.extapi.enums;

/**
 * Enums for Intents and temp names
 */

public enum SystemVaribleExtApi {
    PREFERENCE_NAME("ru.fenvavo.basempos.extapi.enums.preferences_name"),
    EXCHANGE_TYPE("ru.fenvavo.basempos.extapi.enums.exchange_type"),
    JSON_OBJECT("ru.fenvavo.basempos.extapi.enums.json_object"),
    TYPE_OPERATION("ru.fenvavo.basempos.extapi.enums.type_operation_name"),
    TYPE_TRANSACTION_BROWSER("type"),
    JSON_DATA_EXTERNAL_BROWSER("json");

    private String name;

    SystemVaribleExtApi(final String name) {
        this.name = name;
    }

    public static final String AUTHORITY = "ru.fenvavo.basempos.external.application.content.provider";

    /**
     * Returns the stored string, not the constant's identifier from name(); TYPE_OPERATION gives
     * its dotted key.
     */
    public String getNameEnum(){
        return name;
    }

}
