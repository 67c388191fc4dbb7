/*
 * Adds to the transaction handler a single callback that receives a terminal id result object.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;

public interface TIDInternalHandler extends TransactionInternalHandler {

    void onCompliteWithTID(TerminalIdResultDataConv tid);

}
