/*
 * Gson target for one payment system certification authority public key. It holds the RID, key
 * index, key, exponent and checksum, each read from its "@"-prefixed key. The values are exposed
 * only through getters. All values stay strings, and nothing here decodes them.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A certification authority public key of a payment system, as the server sends it.
 */
public class PublicKey {

    @SerializedName("@RID")
    @Expose
    private String applicationId;

    @SerializedName("@IDX")
    @Expose
    private String keyIndex;

    @SerializedName("@KEY")
    @Expose
    private String key;

    @SerializedName("@EXP")
    @Expose
    private String keyExponent;

    /**
     * The checksum is returned as received; this class does not verify it against the key.
     */
    @SerializedName("@CS")
    @Expose
    private String checkSum;

    public String getApplicationId() {
        return applicationId;
    }

    public String getKeyIndex() {
        return keyIndex;
    }

    public String getKey() {
        return key;
    }

    public String getKeyExponent() {
        return keyExponent;
    }

    public String getCheckSum() {
        return checkSum;
    }
}
