/*
 * An immutable value. The constructor stores the key type, key value and check value as given,
 * without validation, and the getters return them unchanged.
 */
package ru.fenvavo.mpos.service.hardware.network.external;

/**
 * A terminal key received from the server, to be written to the card reader.
 */
public class TerminalKey {

    private final TerminalKeyType terminalKeyType;
    private final String terminalKeyValue;
    /**
     * Stored alongside the key value; this class never compares the two.
     */
    private final String terminalKeyCheckValue;

    public TerminalKey(TerminalKeyType terminalKeyType, String terminalKeyValue, String terminalKeyCheckValue) {
        this.terminalKeyType = terminalKeyType;
        this.terminalKeyValue = terminalKeyValue;
        this.terminalKeyCheckValue = terminalKeyCheckValue;
    }

    public TerminalKeyType getTerminalKeyType() {
        return terminalKeyType;
    }

    public String getTerminalKeyValue() {
        return terminalKeyValue;
    }

    public String getTerminalKeyCheckValue() {
        return terminalKeyCheckValue;
    }
}
