/* Stand-in for the maker's Aisino reader library (not served): the reader's serial number. */
package ru.fenvavo.aisino_common.command.results;

public class GetSerialNumberCommandResultData {

    private final String serialNumber;

    public GetSerialNumberCommandResultData(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
