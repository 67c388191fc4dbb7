/*
 * Holds three key strings, each normalised through formatKey at the moment it is set, so the
 * getters return the formatted form.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

public class EncryptionKeysConv {

    private String pinEncryptionKey;

    private String dataEncryptionKey;

    private String macGenerationKey;

    public String getPinEncryptionKey() {
        return pinEncryptionKey;
    }

    public void setPinEncryptionKey(String pinEncryptionKey) {
        this.pinEncryptionKey = formatKey(pinEncryptionKey);
    }

    public String getDataEncryptionKey() {
        return dataEncryptionKey;
    }

    public void setDataEncryptionKey(String dataEncryptionKey) {
        this.dataEncryptionKey = formatKey(dataEncryptionKey);
    }

    public String getMacGenerationKey() {
        return macGenerationKey;
    }

    public void setMacGenerationKey(String macGenerationKey) {
        this.macGenerationKey = formatKey(macGenerationKey);
    }

    /**
     * A 32-character key becomes 48 characters by appending its first 16: a key made of halves A
     * and B, each 16 characters, is stored as A, B, A. Null and keys of any other length are
     * stored unchanged.
     */
    private String formatKey(String key) {
        if (key != null && key.length() == 32) {
            return key + key.substring(0, 16);
        } else {
            return key;
        }
    }
}
