package ru.fenvavo.mpos.service.hardware.tid;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * Asks a reader for the terminal ids it works with and reports them to the handler.
 */
public class CardReaderTIDManager {

    private final CardReaderConv cardReader;
    private final CardReaderTIDInternalHandler handler;

    public CardReaderTIDManager(CardReaderConv cardReader, CardReaderTIDInternalHandler handler) {
        this.cardReader = cardReader;
        this.handler = handler;
    }

    public void request() {
        new TIDStrategy.GetTIDStrategy(cardReader).handle(handler);
    }
}
