package ru.fenvavo.mpos.service.hardware.firmware.downloader;

import ru.fenvavo.mpos.service.hardware.firmware.CardReaderFirmwareInternalHandler;

/**
 * Downloads a firmware file: load names the URL, start fetches it and reports to the handler,
 * stop releases the download listener.
 */
public interface DownloaderController {

    void load(String url);

    void start(CardReaderFirmwareInternalHandler cardReaderFirmwareInternalHandler);

    void stop();
}
