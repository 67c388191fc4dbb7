/* Stand-in for the maker's Spire reader library (not served): the reader's identity. */
package ru.fenvavo.util.spirelib.data.etc;

public class DeviceInformationResponseData {

    private final String serialNumber;
    private final String firmwareVersion;

    public DeviceInformationResponseData(String serialNumber, String firmwareVersion) {
        this.serialNumber = serialNumber;
        this.firmwareVersion = firmwareVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }
}
