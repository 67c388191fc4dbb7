package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Firmware the server assigns to a card reader: where to get it and whether it must be installed.
 */
public class Firmware {

    @SerializedName("@url")
    @Expose
    private String firmwareUrl;

    @SerializedName("@critical")
    @Expose
    private boolean critical;

    public String getFirmwareUrl() {
        return firmwareUrl;
    }

    public boolean isCritical() {
        return critical;
    }
}
