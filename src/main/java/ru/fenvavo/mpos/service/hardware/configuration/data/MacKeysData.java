package ru.fenvavo.mpos.service.hardware.configuration.data;

/**
 * MAC generation key with its key check value.
 */
public class MacKeysData {

    private final String key;
    private final String kcv;

    public MacKeysData(String key, String kcv) {
        this.key = key;
        this.kcv = kcv;
    }

    public String getKey() {
        return key;
    }

    public String getKcv() {
        return kcv;
    }
}
