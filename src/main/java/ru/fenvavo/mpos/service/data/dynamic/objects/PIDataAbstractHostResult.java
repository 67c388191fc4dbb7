/*
 * Gson target for the card host's answer on an online operation. Each field is read from the JSON
 * key in its @SerializedName and exposed only through a getter. Keys absent from the reply leave
 * their fields null.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What the card host answered for the payment instrument of an online operation.
 */
public class PIDataAbstractHostResult {

    @Expose
    @SerializedName("AID")
    private String applicationId;

    @Expose
    @SerializedName("ApplicationLabel")
    private String applicationLabel;

    /**
     * Filled from the HostResponseCode key, although the field and getter use the word result.
     */
    @Expose
    @SerializedName("HostResponseCode")
    private String hostResultCode;

    @Expose
    @SerializedName("RRN")
    private String rrn;

    @Expose
    @SerializedName("TerminalID")
    private String terminalId;

    /**
     * TLV data arrives as a single string and is not parsed here.
     */
    @Expose
    @SerializedName("TLV")
    private String tlv;

    /**
     * The ACD key lands in authCode.
     */
    @Expose
    @SerializedName("ACD")
    private String authCode;

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public String getRrn() {
        return rrn;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTlv() {
        return tlv;
    }

    public String getAuthCode() {
        return authCode;
    }
}
