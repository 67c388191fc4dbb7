/*
 * Adds the host's answer for an online card operation to the merchant fields of the registration
 * reply. Gson fills each field from the key in its SerializedName, and every getter returns the
 * value unchanged, with nothing computed here. The host answer appears twice: once as flat
 * top-level strings and once as the nested PIData object, and both are kept side by side.
 * getAmount is left abstract, so each kind of operation reads its amount from its own field.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;

/**
 * Reply to an online card operation: the host's answer (its values in PIData win over the
 * top-level ones) and the merchant. Each kind of operation says under which key its amount comes.
 */
public abstract class AbstractTransactionResponse extends RegisterTransactionResponse {

    @Expose
    @SerializedName("MerchantJName")
    private String merchantJName;

    @Expose
    @SerializedName("AppId")
    private String applicationId;

    @Expose
    @SerializedName("AppLabel")
    private String applicationLabel;

    @Expose
    @SerializedName("AuthCode")
    private String authCode;

    @Expose
    @SerializedName("HostResultCode")
    private String hostResultCode;

    @Expose
    @SerializedName("HostResultStr")
    private String hostResultString;

    @Expose
    @SerializedName("RRN")
    private String rrn;

    @Expose
    @SerializedName("TerminalId")
    private String terminalId;

    @Expose
    @SerializedName("TerminalName")
    private String terminalName;

    /**
     * Tlv is kept as one raw string; nothing here parses it.
     */
    @Expose
    @SerializedName("Tlv")
    private String tlv;

    /**
     * The nested PIData answer is a separate object, and it is null when the reply has no PIData
     * key.
     */
    @Expose
    @SerializedName("PIData")
    private PIDataAbstractHostResult piDataAbstractHostResult;

    public String getMerchantJName() {
        return merchantJName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public String getHostResultString() {
        return hostResultString;
    }

    public String getRrn() {
        return rrn;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public String getTlv() {
        return tlv;
    }

    public PIDataAbstractHostResult getPIDataAbstractHostResult() {
        return piDataAbstractHostResult;
    }

    /**
     * Each subclass returns the amount from the key its own reply uses.
     */
    public abstract String getAmount();

}
