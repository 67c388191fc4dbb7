/*
 * Gson form of a card reader, with its serial number and reader type written under the keys "@sn"
 * and "@rtp". The class has no getters.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The card reader a terminal key is asked for.
 */
public class ReaderData {

    @Expose
    @SerializedName("@sn")
    private String serialNumber;

    @Expose
    @SerializedName("@rtp")
    private String readerType;

    public ReaderData(String serialNumber, String readerType) {
        this.serialNumber = serialNumber;
        this.readerType = readerType;
    }
}
