/*
 * Result of loading terminal keys, carrying a terminal key type with the outcome and error code.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;

public class LoadTerminalKeysResult extends BaseResult {

    private TerminalKeyType terminalKeyType;

    public LoadTerminalKeysResult(ResultType type, String error, String errorCode, TerminalKeyType terminalKeyType) {
        // The error text comes before the code, matching the superclass order.
        super(type, error, errorCode);
        this.terminalKeyType = terminalKeyType;
    }

    public TerminalKeyType getTerminalKeyType() {
        return terminalKeyType;
    }
}
