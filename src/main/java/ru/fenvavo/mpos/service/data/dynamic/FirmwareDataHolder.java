/*
 * Keeps the firmware list the server offered. The setter replaces it and the package-level
 * clearData resets it to null, both under the instance lock.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.ReaderFirmware;

/**
 * Card reader firmwares the server offers to the user.
 */
public class FirmwareDataHolder {

    private List<ReaderFirmware> readerFirmwares;

    public synchronized void setReaderFirmwares(List<ReaderFirmware> readerFirmwares) {
        this.readerFirmwares = readerFirmwares;
    }

    synchronized void clearData() {
        readerFirmwares = null;
    }
}
