/*
 * Callback for a terminal-id request: the result comes through completeWithTID, and a failure
 * through onError.
 */
package ru.fenvavo.mpos.service.hardware.tid;

import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;

public interface CardReaderTIDInternalHandler {
    void completeWithTID(TerminalIdResultDataConv terminalIdResultDataConv);
    /**
     * error may be null when the failure carries no error code.
     */
    void onError(ErrorEnumInterfaceConv error);
}
