/*
 * Each create method looks up its key in a Hashtable and stores the result even when it is null,
 * so a missing key or a non-table argument clears that field.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

import java.util.Hashtable;

/**
 * Reads firmware version, serial number and KSN from the Red reader's device information table.
 */
public class ReaderInfoRed extends ReaderInfo {

    @Override
    public String createReaderVersion(Object o) {
        readerVersion = value(o, "firmwareVersion");
        return readerVersion;
    }

    @Override
    public String createSerialNumber(Object o) {
        serialNumber = value(o, "serialNumber");
        return serialNumber;
    }

    @Override
    public String createKsn(Object o) {
        ksn = value(o, "ksn");
        return ksn;
    }

    private String value(Object o, String key) {
        // The value is cast to String, so a non-string entry throws ClassCastException.
        return o instanceof Hashtable ? (String) ((Hashtable<?, ?>) o).get(key) : null;
    }
}
