/*
 * Wraps the connection library's ManagerStateReader so callers deal in CardReaderConv instead of
 * the library's card reader type. Readers crossing the boundary go through CardReaderConverter,
 * forward on the way into the manager and backward on the way out. The connection reader, reader
 * type and names pass through unchanged.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.connectionreaders.activate.ManagerStateReader;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderConverter;

public class ManagerStateReaderConv {

    private ManagerStateReader managerStateReader;

    public ManagerStateReaderConv(ManagerStateReader managerStateReader) {
        this.managerStateReader = managerStateReader;
    }

    public void setConnectionReader(ConnectionReader connectionReader) {
        managerStateReader.setConnectionReader(connectionReader);
    }

    /**
     * One of two activation paths: this one takes a wrapped reader plus a terminal name, the other
     * a ReaderType alone.
     */
    public void activateReader(CardReaderConv cardReaderConv, String mNameTerminal) {
        managerStateReader.activateReader(new CardReaderConverter().forward(cardReaderConv), mNameTerminal);
    }

    public void activateReader(ReaderType readerType) {
        managerStateReader.activateReader(readerType);
    }

    public CardReaderConv getCardReader() {
        // Each call builds a new converter and converts the reader the manager holds at that
        // moment, so the result reflects the manager's current reader.
        return new CardReaderConverter().backward(managerStateReader.getCardReader());
    }

    public void setCardReader(CardReaderConv cardReader) {
        managerStateReader.setCardReader(new CardReaderConverter().forward(cardReader));
    }

    public void selectReaderFromList(String name) {
        managerStateReader.selectReaderFromList(name);
    }

}
