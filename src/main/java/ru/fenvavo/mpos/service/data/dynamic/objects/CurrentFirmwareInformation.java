/*
 * Mutable record of one card reader's firmware state: its serial number, its update status and a
 * firmware address. The constructor sets all three. Each setter changes one field in place, so
 * every holder of a shared instance sees the change.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * The firmware update state of the last used card reader.
 */
public class CurrentFirmwareInformation {

    private String serialNumber;
    private UpdateFirmwareStatus updateFirmwareStatus;
    /**
     * Stored as given; no format or reachability check is made.
     */
    private String url;

    public CurrentFirmwareInformation(String serialNumber, UpdateFirmwareStatus updateFirmwareStatus, String url) {
        this.serialNumber = serialNumber;
        this.updateFirmwareStatus = updateFirmwareStatus;
        this.url = url;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public UpdateFirmwareStatus getUpdateFirmwareStatus() {
        return updateFirmwareStatus;
    }

    public void setUpdateFirmwareStatus(UpdateFirmwareStatus updateFirmwareStatus) {
        this.updateFirmwareStatus = updateFirmwareStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
