/*
 * Pairs each uploadable file kind with the fixed file name it is uploaded under, read through
 * getLoadedName.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.data;

/**
 * Files a Spire reader accepts, each with the name it is uploaded under.
 */
public enum TypeUploadFirmwareSpire {
    /**
     * Carries a null name, so getLoadedName returns null here and callers must check it before
     * building a file name.
     */
    UNKNOWN(null),
    FIRMWARE("FIRMWARE.BIN"),
    CAKEYS_CONFIG("CAKEYS.CFG"),
    CONTACTLESS_CONFIG("CONTACTLESS.CFG"),
    ICCAPP_CONFIG("ICCAPP.CFG"),
    CURRENCY_CONFIG("CURRENCY.CFG"),
    SECURITYMODE_CONFIG("SECURITYMODE.CFG"),
    TERMINAL_CONFIG("TERMINAL.CFG"),
    BOOT_CONFIG("BOOT.CFG"),
    MASTER_CONFIG("MASTER.CFG");

    private final String loadedName;

    TypeUploadFirmwareSpire(String loadedName) {
        this.loadedName = loadedName;
    }

    public String getLoadedName() {
        return loadedName;
    }
}
