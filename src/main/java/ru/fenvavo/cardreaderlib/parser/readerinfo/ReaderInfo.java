package ru.fenvavo.cardreaderlib.parser.readerinfo;

/**
 * Key serial number, firmware version and serial number of a reader. Each reader's subclass
 * extracts them from what its SDK answers; the base keeps the string form of the value given.
 */
public class ReaderInfo {

    protected String ksn;
    protected String readerVersion;
    protected String serialNumber;

    public String createKsn(Object o) {
        ksn = o == null ? null : o.toString();
        return ksn;
    }

    public String createReaderVersion(Object o) {
        readerVersion = o == null ? null : o.toString();
        return readerVersion;
    }

    public String createSerialNumber(Object o) {
        serialNumber = o == null ? null : o.toString();
        return serialNumber;
    }

    public String getKsn() {
        return ksn;
    }

    public String getReaderVersion() {
        return readerVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
