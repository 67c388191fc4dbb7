package ru.fenvavo.mpos.service.commons.data;

/**
 * Error codes reported in place of a description, which the screens replace with their own text.
 */
public enum ErrorCodeDescription {
    REPORT_ALREADY_CLOSED("REPORT_ALREADY_CLOSED");

    private final String errorCode;

    ErrorCodeDescription(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
