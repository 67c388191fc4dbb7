/*
 * Flow handler for TID operations that adds delivery of the TID result and a request to reconnect.
 */
package ru.fenvavo.mpos.service.handling.transactions;

import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;

public interface TIDFlowHandler extends TransactionFlowHandler {

    void onCompliteWithTID(TerminalIdResultDataConv terminalIdResultData);

    void onReconnectNeededToProcess();
}
