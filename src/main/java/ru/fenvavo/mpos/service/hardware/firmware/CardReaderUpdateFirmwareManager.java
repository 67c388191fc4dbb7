/*
 * Chooses and runs one firmware update step for the card reader, based on a status stored for the
 * reader's serial number. The status and firmware URL live in a preference store that shares one
 * namespace with the downloader. update reloads that store, reads the status and hands control to
 * the matching FirmwareStrategy. That strategy reports through the supplied handler and writes the
 * next status. loadFromServer records a new URL and then calls update.
 */
package ru.fenvavo.mpos.service.hardware.firmware;

import android.content.Context;

import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.DownloaderController;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.FirmwareDownloader;
import ru.fenvavo.mpos.service.hardware.firmware.preference.PreferenceUpdateFirmwareController;
import ru.fenvavo.mpos.service.hardware.firmware.preference.PreferenceUpdateFirmwareManager;

public class CardReaderUpdateFirmwareManager {
    /**
     * The preference manager and the downloader share this name, in every process, so an update
     * goes on where the last run left it.
     */
    private static final String nameSpaceFirmware = "FirmwareUpdateFile";

    private CardReaderConv cardReader;
    private CardReaderFirmwareInternalHandler handler;
    /**
     * Status from the most recent read; loadFromServer tests this cached value, not a freshly
     * loaded one.
     */
    private UpdateFirmwareStatus updateFirmwareStatus;
    private DownloaderController downloaderController;
    private PreferenceUpdateFirmwareController preferenceUpdateFirmwareController;


    /**
     * Reads the status once here so that loadFromServer has a value to compare before update has
     * ever run.
     */
    public CardReaderUpdateFirmwareManager(CardReaderConv cardReader, CardReaderFirmwareInternalHandler handler) {
        this.cardReader = cardReader;
        this.handler = handler;
        Context context = CurrentFirmwareHolder.getInstance().getContext();
        this.preferenceUpdateFirmwareController = new PreferenceUpdateFirmwareManager(context, nameSpaceFirmware);
        this.downloaderController = new FirmwareDownloader(context, nameSpaceFirmware);
        updateFirmwareStatus = preferenceUpdateFirmwareController.isUpdateStatus(getSerialNumber());
    }

    public void update() {
        // Reloads the stored data first, so the status written by a previous step is the one
        // dispatched on.
        preferenceUpdateFirmwareController.loadHolder();
        updateFirmwareStatus = preferenceUpdateFirmwareController.isUpdateStatus(getSerialNumber());
        if (updateFirmwareStatus == UpdateFirmwareStatus.LOADED) {
            new FirmwareStrategy.UpdateStrategy(cardReader).handle(handler, preferenceUpdateFirmwareController);
        } else if (updateFirmwareStatus == UpdateFirmwareStatus.LOAD_REQUIRED) {
            new FirmwareStrategy.DownloadStrategy(downloaderController).handle(handler, preferenceUpdateFirmwareController);
        } else if (updateFirmwareStatus == UpdateFirmwareStatus.REBOOT) {
            new FirmwareStrategy.RebootStrategy(cardReader).handle(handler, preferenceUpdateFirmwareController);
        } else {
            // Any other status, such as UNKNOWN, NO_REQUIRED or null, reports success without
            // touching the reader.
            new FirmwareStrategy.UnknownStrategy().handle(handler, preferenceUpdateFirmwareController);
        }
    }

    public void loadFromServer(String url) {
        if (url != null) {
            preferenceUpdateFirmwareController.loadHolder();
            preferenceUpdateFirmwareController.updateFirmwareUrl(url);
            // Only an UNKNOWN status is moved to LOAD_REQUIRED; a pending LOADED or REBOOT step is
            // left as it is, so a new URL does not restart an update that is already under way.
            if (updateFirmwareStatus == UpdateFirmwareStatus.UNKNOWN) {
                preferenceUpdateFirmwareController.updateStatus(UpdateFirmwareStatus.LOAD_REQUIRED);
            }
            update();
        }
    }

    /**
     * Returns null when there is no reader or no reader info, and that null is then used as the
     * serial key.
     */
    private String getSerialNumber() {
        String serialNumber = null;
        if (cardReader != null && cardReader.getReaderInfo() != null) {
            serialNumber = cardReader.getReaderInfo().getSerialNumber();
        }
        return serialNumber;
    }
}
