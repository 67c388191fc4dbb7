/*
 * Lists the message codes exchanged between the software and the terminal driver, where each
 * response code is its request code plus 0x10, and finds the constant for a raw integer code.
 */
package ru.fenvavo.cardreaderlib.socket.enums;

/**
 * Коды сообщений между ПО и драйвером терминала
 */

public enum TietoMessageType {

    Authorization(0x1200),
    Reversal(0x1400),
    Reconciliation(0x1500),
    NetworkMng(0x1804),

    AuthorizationResponse(0x1210),
    ReversalResponse(0x1410),
    ReconciliationResponse(0x1510),
    NetworkMngResponse(0x1814);

    private final int code;

    TietoMessageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans values() in order; a code with no matching constant throws IllegalArgumentException
     * rather than returning null.
     */
    public static TietoMessageType getByCode(int code) {
        for (TietoMessageType t: values()) {
            if (t.getCode() == code) {
                return t;
            }
        }
        throw new IllegalArgumentException("Message with code " + code + " does not exist");
    }
}
