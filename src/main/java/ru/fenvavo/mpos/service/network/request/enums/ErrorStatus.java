package ru.fenvavo.mpos.service.network.request.enums;

/**
 * Outcome of the card part of a transaction, reported to the server in the status request.
 */
public enum ErrorStatus {
    OK(0),
    HOST_ERROR(1),
    READER_ERROR(2),
    TIMEOUT(3);

    private final int code;

    ErrorStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
