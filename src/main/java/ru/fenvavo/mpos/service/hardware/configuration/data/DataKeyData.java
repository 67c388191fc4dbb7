package ru.fenvavo.mpos.service.hardware.configuration.data;

/**
 * Data encryption key with its key check value.
 */
public class DataKeyData {

    private final String key;
    private final String kcv;

    public DataKeyData(String key, String kcv) {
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
