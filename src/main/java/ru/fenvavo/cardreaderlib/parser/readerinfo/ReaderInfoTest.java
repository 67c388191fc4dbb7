/*
 * Lets a test set the reader's KSN, version and serial number directly by writing fields inherited
 * from ReaderInfo.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

/**
 * Reader information of the test reader, set directly.
 */
public class ReaderInfoTest extends ReaderInfo {

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public void setReaderVersion(String readerVersion) {
        this.readerVersion = readerVersion;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
