/*
 * Transaction flow callbacks, plus reader lookup and reconnection, with one extra callback for a
 * terminal ID result.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.mpos.service.result.Result;

public interface TIDCallbackHandler<T extends Result> extends TransactionFlowCallbackHandler<T>,
        GetCardReaderForTransactionCallbackHandler<T>, TryToReconnectToCardReaderCallbackHandler<T> {

    /**
     * Receives a TerminalIdResultDataConv from the card reader library package.
     */
    public void onCompliteWithTID(TerminalIdResultDataConv resultData);
}
