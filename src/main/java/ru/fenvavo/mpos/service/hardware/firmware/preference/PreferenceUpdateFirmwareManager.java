/*
 * Keeps firmware update state for a card reader in the CurrentFirmwareHolder singleton, which
 * stores a serial number, an update status and a download URL. It also reads the saved firmware
 * file back as bytes. Status and URL lookups return UNKNOWN or null while the holder has no
 * current information. If a reader reports a serial number that differs from the stored one, its
 * status and URL are reset. loadHolder asks the holder to load its state.
 */
package ru.fenvavo.mpos.service.hardware.firmware.preference;

import android.content.Context;

import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrentFirmwareInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;
import ru.fenvavo.mpos.service.hardware.FileUtils;

public class PreferenceUpdateFirmwareManager implements PreferenceUpdateFirmwareController {

    private Context context;
    private String nameSpaceFirmware;

    public PreferenceUpdateFirmwareManager(Context context, String nameSpaceFirmware) {
        this.context = context;
        this.nameSpaceFirmware = nameSpaceFirmware;
    }

    @Override
    public UpdateFirmwareStatus isUpdateStatus(String serialNumber) {
        // Stays UNKNOWN when the holder has no current information.
        UpdateFirmwareStatus updateFirmwareStatus = UpdateFirmwareStatus.UNKNOWN;
        CurrentFirmwareInformation currentFirmwareInformation = CurrentFirmwareHolder.getInstance().getCurrentFirmwareInformation();
        if (currentFirmwareInformation != null) {
            updateFirmwareStatus = updateSerialNumber(currentFirmwareInformation, serialNumber);
        }
        return updateFirmwareStatus;
    }

    /**
     * When a non-null serial number differs from the stored one, ignoring case, the entry is reset
     * to status UNKNOWN and URL null with the new serial number, then written back to the holder.
     * For example, stored "A1" with input "a1" keeps the stored status, while input "B2" returns
     * UNKNOWN. A null serial number changes nothing and returns the stored status.
     */
    public UpdateFirmwareStatus updateSerialNumber(CurrentFirmwareInformation currentFirmwareInformation, String serialNumber) {
        if ((serialNumber != null) && (!serialNumber.equalsIgnoreCase(currentFirmwareInformation.getSerialNumber()))) {
            currentFirmwareInformation.setUpdateFirmwareStatus(UpdateFirmwareStatus.UNKNOWN);
            currentFirmwareInformation.setUrl(null);
            currentFirmwareInformation.setSerialNumber(serialNumber);
            // Writes the reset values back through the holder, so later status and URL lookups see
            // them.
            CurrentFirmwareHolder.getInstance().setCurrentFirmwareInformation(currentFirmwareInformation.getSerialNumber(), currentFirmwareInformation.getUpdateFirmwareStatus(), currentFirmwareInformation.getUrl());
        }
        return currentFirmwareInformation.getUpdateFirmwareStatus();
    }

    @Override
    public void updateStatus(UpdateFirmwareStatus status) {
        CurrentFirmwareHolder.getInstance().setUpdateFirmwareStatusForCurrentFirmwareInformation(status);
    }

    @Override
    public void updateFirmwareUrl(String url) {
        CurrentFirmwareHolder.getInstance().setUrlForCurrentFirmwareInformation(url);
    }

    @Override
    public byte[] loadFirmwareContent() {
        // Stays null when reading fails, because any exception is printed and swallowed.
        byte[] content = null;
        try {
            // The bytes come from FileUtils.getOutput after the file has been passed to
            // getInputStreamFromFile, so these two calls run in this order.
            FileUtils.getInputStreamFromFile(FileUtils.getFile(nameSpaceFirmware));
            content = FileUtils.getOutput();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    @Override
    public String loadFirmwareUrl() {
        // Null when the holder has no current information or no URL has been stored.
        String url = null;
        CurrentFirmwareInformation currentFirmwareInformation = CurrentFirmwareHolder.getInstance().getCurrentFirmwareInformation();
        if (currentFirmwareInformation != null) {
            url = currentFirmwareInformation.getUrl();
        }
        return url;
    }

    @Override
    public void loadHolder() {
        CurrentFirmwareHolder.getInstance().loadCurrentFirmwareHolder();
    }
}
