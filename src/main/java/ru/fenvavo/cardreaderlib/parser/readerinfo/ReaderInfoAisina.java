/*
 * Stores the serial number and ksn exactly as given, after a String cast, and leaves the version
 * to the parent's logic; each method returns the inherited field it set.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

public class ReaderInfoAisina extends ReaderInfo {

    @Override
    public String createReaderVersion(Object o) {
        super.createReaderVersion(o);
        return readerVersion;
    }

    @Override
    public String createSerialNumber(Object o) {
        serialNumber = (String) o;
        return serialNumber;
    }

    @Override
    public String createKsn(Object o) {
        ksn = (String) o;
        return ksn;
    }
}
