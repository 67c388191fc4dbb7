/*
 * Fields start as null and are filled by the create methods. Each method accepts any object,
 * stores its toString text and returns that same text, so a caller can fill and read a field in
 * one step.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * Key serial number, firmware version and serial number of a reader, in the service's types.
 */
public class ReaderInfoConv {

    private String ksn;
    private String readerVersion;
    private String serialNumber;

    /**
     * A null argument stores null, not the text "null", and overwrites any earlier value. The
     * other two create methods follow the same rule.
     */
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
