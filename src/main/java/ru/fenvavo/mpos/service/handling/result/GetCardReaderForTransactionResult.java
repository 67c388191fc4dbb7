/*
 * Result of finding a card reader for a transaction: the registered readers, the connected device
 * names, the chosen reader and, optionally, its info. The two full constructors replace a null
 * list with a new empty one. cardReader and readerInfo are stored as passed and may be null. The
 * error-only constructor leaves both the reader and the info null.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class GetCardReaderForTransactionResult extends BaseResult {

    private final List<Reader> registeredCardReaders;

    private final List<String> connectedDevices;

    private final CardReaderConv cardReader;

    private final ReaderInfoConv readerInfo;

    public GetCardReaderForTransactionResult(ResultType type, String error) {
        super(type, error);
        // The error-only path fills both lists from Lists.newArrayList rather than leaving them
        // null, so callers can iterate them without checks.
        this.registeredCardReaders = Lists.newArrayList();
        this.connectedDevices = Lists.newArrayList();
        this.cardReader = null;
        this.readerInfo = null;
    }

    public GetCardReaderForTransactionResult(ResultType type, String error, List<Reader> registeredCardReaders,
            List<String> connectedDevices, CardReaderConv cardReader) {
        super(type, error);
        // A null list from the caller becomes a new empty list. A non-null list is stored as
        // given, so later changes by the caller show through the getter.
        this.registeredCardReaders =
                (registeredCardReaders == null) ? new ArrayList<Reader>() : registeredCardReaders;
        this.connectedDevices = (connectedDevices == null) ? new ArrayList<String>() : connectedDevices;
        this.cardReader = cardReader;
        // This constructor takes no reader info, so getReaderInfo returns null.
        this.readerInfo = null;

    }

    public GetCardReaderForTransactionResult(ResultType type, String error, List<Reader> registeredCardReaders,
            List<String> connectedDevices,
            CardReaderConv cardReader,
            ReaderInfoConv readerInfo) {
        super(type, error);
        this.registeredCardReaders =
                (registeredCardReaders == null) ? new ArrayList<Reader>() : registeredCardReaders;
        this.connectedDevices = (connectedDevices == null) ? new ArrayList<String>() : connectedDevices;
        this.cardReader = cardReader;
        // The only constructor that sets readerInfo.
        this.readerInfo = readerInfo;

    }

    /**
     * Returns the stored list itself, so callers and this object share one instance.
     */
    public List<Reader> getRegisteredCardReaders() {
        return registeredCardReaders;
    }

    public List<String> getConnectedDevices() {
        return connectedDevices;
    }

    public CardReaderConv getCardReader() {
        return cardReader;
    }

    public ReaderInfoConv getReaderInfo() {
        return readerInfo;
    }
}
