package ru.fenvavo.mpos.service.data.dynamic;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderTypes;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

/**
 * The card readers registered for the user and the reader types the server allows.
 */
public class CardReadersDataHolder {

    private List<Reader> readersData = new ArrayList<>();
    private List<CardReaderTypes.ReaderType> readerTypes = new ArrayList<>();

    /**
     * Never null; empty when nothing is stored.
     */
    public synchronized List<Reader> getReadersData() {
        return readersData;
    }

    /**
     * Null clears the list.
     */
    public synchronized void setReadersData(List<Reader> readersData) {
        this.readersData = readersData != null ? readersData : new ArrayList<Reader>();
    }

    public synchronized List<CardReaderTypes.ReaderType> getReaderTypes() {
        return readerTypes;
    }

    public synchronized void setReaderTypes(List<CardReaderTypes.ReaderType> readerTypes) {
        this.readerTypes = readerTypes != null ? readerTypes : new ArrayList<CardReaderTypes.ReaderType>();
    }

    synchronized void clearData() {
        readersData = new ArrayList<>();
        readerTypes = new ArrayList<>();
    }
}
