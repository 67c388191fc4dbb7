package ru.fenvavo.cardreaderlib.enums;

/**
 * Files uploaded to a reader. Default files are bundled raw resources named by getFileName; the
 * others are built by the reader from the server's configuration data.
 */
public enum TypeUploadFirmware {
    FIRMWARE(false, null),
    CAKEYS_CONFIG(false, null),
    CONTACTLESS_CONFIG(false, null),
    ICCAPP_CONFIG(false, null),
    CURRENCY_CONFIG(true, "currency_config.json"),
    SECURITYMODE_CONFIG(true, "securitymode_config.json"),
    TERMINAL_CONFIG(true, "terminal_config.json"),
    BOOT_CONFIG(true, "boot_config.json"),
    MASTER_CONFIG(true, "master_config.json");

    private final boolean isDefault;
    private final String fileName;

    TypeUploadFirmware(boolean isDefault, String fileName) {
        this.isDefault = isDefault;
        this.fileName = fileName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getFileName() {
        return fileName;
    }
}
