/*
 * Holds three key strings, for PIN encryption, data encryption and MAC generation. Each starts
 * null and changes only through its setter. Because the class is Serializable, the key strings are
 * written out with the object whenever it is serialized.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

/**
 * Working keys of the terminal, as hex strings.
 */
public class EncryptionKeys implements Serializable {

    private String pinEncryptionKey;
    private String dataEncryptionKey;
    private String macGenerationKey;

    public String getPinEncryptionKey() {
        return pinEncryptionKey;
    }

    public void setPinEncryptionKey(String pinEncryptionKey) {
        this.pinEncryptionKey = pinEncryptionKey;
    }

    public String getDataEncryptionKey() {
        return dataEncryptionKey;
    }

    public void setDataEncryptionKey(String dataEncryptionKey) {
        this.dataEncryptionKey = dataEncryptionKey;
    }

    public String getMacGenerationKey() {
        return macGenerationKey;
    }

    public void setMacGenerationKey(String macGenerationKey) {
        this.macGenerationKey = macGenerationKey;
    }
}
