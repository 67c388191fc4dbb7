package ru.fenvavo.mpos.service.transactions.data;

/**
 * The server's rule for confirming card operations on a PIN pad: NO leaves it to the card, SIGN
 * always asks for a signature, PIN_SIGN asks for a PIN when the card demands one and a signature
 * otherwise, PIN always asks for a PIN, PIN_BY_PASS asks for a skippable PIN when the card demands
 * one, PIN_PIN_BY_PASS always asks for a skippable PIN.
 */
public enum SystemCVMRequirement {
    NO("NO"),
    SIGN("SIGN"),
    PIN_SIGN("PIN_SIGN"),
    PIN("PIN"),
    PIN_BY_PASS("PIN_BY_PASS"),
    PIN_PIN_BY_PASS("PIN_PIN_BY_PASS");

    private final String code;

    SystemCVMRequirement(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Case-insensitive; an unknown or null code gives NO.
     */
    public static SystemCVMRequirement getByCode(String code) {
        for (SystemCVMRequirement requirement : values()) {
            if (requirement.code.equalsIgnoreCase(code)) {
                return requirement;
            }
        }
        return NO;
    }
}
