package ru.fenvavo.mpos.service.externalapplication.enums;

/**
 * Names under which answers to another application are stored.
 */
public enum ExternalApplicationPreferencesVarible {
    EXTERNAL_APPLICATION_RESULT_DATA("ru.fenvavo.mpos.external_application_result_data");

    private final String codeEnum;

    ExternalApplicationPreferencesVarible(String codeEnum) {
        this.codeEnum = codeEnum;
    }

    public String getCodeEnum() {
        return codeEnum;
    }
}
