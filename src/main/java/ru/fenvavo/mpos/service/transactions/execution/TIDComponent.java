/*
 * Passes terminal-id results from the card reader on to the card transaction strategy. A delivered
 * TID goes straight to the strategy. A non-null error is converted through AllError's error
 * handler and reported to the transaction handler with TransactionErrorData built from null.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.tid.CardReaderTIDInternalHandler;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class TIDComponent implements CardReaderTIDInternalHandler {

    private final CardReaderConv cardReader;
    private final TransactionInternalHandler handler;
    private final CardTransactionExecutionStrategy cardTransactionExecutionStrategy;
    
    public TIDComponent(CardReaderConv cardReader, TransactionInternalHandler handler, CardTransactionExecutionStrategy cardTransactionExecutionStrategy) {
        this.cardReader = cardReader;
        this.handler = handler;
        this.cardTransactionExecutionStrategy = cardTransactionExecutionStrategy;
    }

    @Override
    public void onError(ErrorEnumInterfaceConv errorCode) {

        // A null error code is not treated as a failure. It continues as a completion with a
        // result built from null and "0", through the same path as a real TID.
        if (errorCode == null)
            completeWithTID(new TerminalIdResultDataConv(null, "0"));
        else
            handler.
                    onError(AllError.convertByErrorHandler(errorCode.getCommonEnumByCode(errorCode.getCode())),
                            new TransactionErrorData(null));
    }

    @Override
    public void completeWithTID(TerminalIdResultDataConv terminalIdData) {
        // Success only hands the data on; the strategy decides what happens next.
        cardTransactionExecutionStrategy.completeWithTID(terminalIdData);
    }
}
