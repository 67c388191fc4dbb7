package ru.fenvavo.cardreaderlib.enums;

public enum VerificationType {

    /**
     * using PIN for verification
     */
    PIN(true, false),
    /**
     * sign of the responsible person
     */
    SIGN(false, true),
    /**
     * verification using both the PIN and the signature
     */
    PIN_AND_SIGN(true, true),
    /**
     * no check needed
     */
    NO_CVM(false, false),
    /**
     * verification failed; PIN and SIGN are null
     */
    CVM_FAIL(null, null);


    private Boolean pin;
    private Boolean sign;

    VerificationType(Boolean pin, Boolean sign) {

        this.pin = pin;
        this.sign = sign;
    }

    /**
     * Returns the entry whose pin and sign both equal the arguments, with (null, null) giving
     * CVM_FAIL. Any unlisted pair, such as (true, null), falls back to SIGN.
     */
    public static VerificationType getVerificationType(Boolean pin, Boolean sign) {

        for (VerificationType element : values()) {
            if ((element.getPin() == pin) && (element.getSign() == sign)) {
                return element;
            }
        }
        return SIGN;
    }

    public Boolean getPin() {
        return pin;
    }

    public Boolean getSign() {
        return sign;
    }
}
