package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A key for the card reader, encrypted, with its check value.
 */
public class TerminalPinKey {

    @SerializedName("@key")
    @Expose
    private String key;

    @SerializedName("@kcv")
    @Expose
    private String kcv;

    public String getKey() {
        return key;
    }

    public String getKcv() {
        return kcv;
    }
}
