package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What the card host answered for the payment instrument of an online operation.
 */
public class PIDataAbstractHostResult {

    @Expose
    @SerializedName("TLV")
    private String tlv;

    @Expose
    @SerializedName("ACD")
    private String authCode;

    public String getTlv() {
        return tlv;
    }

    public String getAuthCode() {
        return authCode;
    }
}
