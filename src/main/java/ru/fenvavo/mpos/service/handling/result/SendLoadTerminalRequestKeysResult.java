/*
 * Result of a terminal key load request, carrying a terminal key with the outcome and error code.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;

public class SendLoadTerminalRequestKeysResult extends BaseResult {

    private TerminalKey terminalKey;

    public SendLoadTerminalRequestKeysResult(ResultType type, String error, String errorCode, TerminalKey key) {
        super(type, error, errorCode);
        // The key object is kept by reference and is not copied.
        this.terminalKey = key;
    }

    public TerminalKey getTerminalKey() {
        return terminalKey;
    }
}
