/*
 * Only the version and serial number are overridden, so createKsn keeps the base string form. Any
 * argument that is not a DeviceInformationResponseData sets the field to null.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

import ru.fenvavo.util.spirelib.data.etc.DeviceInformationResponseData;

/**
 * Takes firmware version and serial number from the Spire reader's device information.
 */
public class ReaderInfoSpire extends ReaderInfo {

    @Override
    public String createReaderVersion(Object o) {
        readerVersion = o instanceof DeviceInformationResponseData ? ((DeviceInformationResponseData) o).getFirmwareVersion() : null;
        return readerVersion;
    }

    @Override
    public String createSerialNumber(Object o) {
        serialNumber = o instanceof DeviceInformationResponseData ? ((DeviceInformationResponseData) o).getSerialNumber() : null;
        return serialNumber;
    }
}
