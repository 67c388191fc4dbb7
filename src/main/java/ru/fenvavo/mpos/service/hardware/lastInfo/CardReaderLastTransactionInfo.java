package ru.fenvavo.mpos.service.hardware.lastInfo;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * Asks a reader for its last transaction and reports it to the handler.
 */
public class CardReaderLastTransactionInfo {

    private final CardReaderConv cardReader;
    private final CardReaderLastTransactionInfoInternalHandler handler;

    public CardReaderLastTransactionInfo(CardReaderConv cardReader, CardReaderLastTransactionInfoInternalHandler handler) {
        this.cardReader = cardReader;
        this.handler = handler;
    }

    public void request() {
        new LastTransactionInfoStrategy.GetLastTransactionInfoStrategy(cardReader).handle(handler);
    }
}
