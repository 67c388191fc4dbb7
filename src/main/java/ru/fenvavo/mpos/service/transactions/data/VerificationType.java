/*
 * Maps each way of confirming to two flags: whether a PIN was entered and whether a signature was
 * given.
 */
package ru.fenvavo.mpos.service.transactions.data;

/**
 * How the card holder confirmed a card operation.
 */
public enum VerificationType {
    PIN(true, false),
    SIGN(false, true),
    SIGN_AND_PIN(true, true),
    NO_SIGN_NO_PIN(false, false),
    /**
     * UNKNOWN has the same flags as NO_SIGN_NO_PIN, so the getters cannot tell the two apart.
     */
    UNKNOWN(false, false);

    private final boolean pinEntered;
    private final boolean sign;

    VerificationType(boolean pinEntered, boolean sign) {
        this.pinEntered = pinEntered;
        this.sign = sign;
    }

    public boolean isPinEntered() {
        return pinEntered;
    }

    public boolean isSign() {
        return sign;
    }
}
