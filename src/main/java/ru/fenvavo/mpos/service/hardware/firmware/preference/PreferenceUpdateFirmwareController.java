package ru.fenvavo.mpos.service.hardware.firmware.preference;

import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;

/**
 * Stored state of a reader firmware update: its status, the URL to fetch and the fetched file.
 */
public interface PreferenceUpdateFirmwareController {

    UpdateFirmwareStatus isUpdateStatus(String serialNumber);

    void updateStatus(UpdateFirmwareStatus status);

    void updateFirmwareUrl(String url);

    byte[] loadFirmwareContent();

    String loadFirmwareUrl();

    void loadHolder();
}
