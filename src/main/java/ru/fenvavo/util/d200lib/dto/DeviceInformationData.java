/*
 * Immutable holder of the three text fields of the GET_INFO answer.
 * GetReadyResponseHandlingStrategy fills it with NUL-cut, trimmed strings, and a field is null
 * when the answer was too short to contain it.
 */
package ru.fenvavo.util.d200lib.dto;

/**
 * Ответ терминала на команду GET_INFO
 */
public class DeviceInformationData {

    private final String serialNumber;
    private final String softwareVersion;
    private final String terminalNumber;

    public DeviceInformationData(String serialNumber, String softwareVersion, String terminalNumber) {
        this.serialNumber = serialNumber;
        this.softwareVersion = softwareVersion;
        this.terminalNumber = terminalNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }
}
