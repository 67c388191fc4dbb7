/*
 * Gson model of a transaction's payment-instrument data, with one field per JSON key named by
 * @SerializedName. It has no constructor or setters, so its fields get values only from Gson's
 * reflection during deserialization, and the getters read them back unchanged. @Expose on every
 * field keeps each one included when Gson is built to skip unexposed fields. Missing keys leave
 * String and array fields null, while boolean and long fields fall back to false and 0, so an
 * absent key cannot be told apart from those values.
 */
package ru.fenvavo.mpos.service.transactions.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PiDataTrn {

    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("@nm")
    @Expose
    private String nm;
    /**
     * The Java name _type avoids a clash with type, which already holds "Type"; it is read through
     * get_type().
     */
    @SerializedName("@type")
    @Expose
    private String _type;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("SN")
    @Expose
    private String sn;
    /**
     * Primitive, so a response without this key reads as false.
     */
    @SerializedName("HasTerminalReceipt")
    @Expose
    private boolean hasTerminalReceipt;
    @SerializedName("TerminalReceipt")
    @Expose
    private String terminalReceipt;
    @SerializedName("FormUrl")
    @Expose
    private String formUrl;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("TerminalId")
    @Expose
    private String terminalId;
    @SerializedName("MerchantId")
    @Expose
    private String merchantId;
    @SerializedName("MerchantName")
    @Expose
    private String merchantName;
    @SerializedName("MerchantAddress")
    @Expose
    private String merchantAddress;
    @SerializedName("MerchantWeb")
    @Expose
    private String merchantWeb;
    @SerializedName("MerchantPhone")
    @Expose
    private String merchantPhone;
    @SerializedName("KeyType")
    @Expose
    private String keyType;
    @SerializedName("ExpDate")
    @Expose
    private String expDate;
    /**
     * Gson fills this from a JSON number; a non-numeric string under this key makes
     * deserialization fail with JsonSyntaxException.
     */
    @SerializedName("RTP")
    @Expose
    private long rtp;
    @SerializedName("FwVersion")
    @Expose
    private String fwVersion;
    /**
     * Held as a long here, while TransactionData keeps receiptNumber as a String, so copying
     * between them needs a conversion, for example 42 to "42".
     */
    @SerializedName("ReceiptNumber")
    @Expose
    private long receiptNumber;
    @SerializedName("HostResultStr")
    @Expose
    private String hostResultStr;
    @SerializedName("RRN")
    @Expose
    private String rrn;
    @SerializedName("HostResultCode")
    @Expose
    private String hostResultCode;
    @SerializedName("HostResponseCode")
    @Expose
    private String hostResponseCode;
    @SerializedName("AuthCode")
    @Expose
    private String authCode;
    @SerializedName("MerchantExternalId")
    @Expose
    private String merchantExternalId;
    @SerializedName("KSN")
    @Expose
    private String ksn;
    @SerializedName("CardMethod")
    @Expose
    private String cardMethod;
    @SerializedName("PAN")
    @Expose
    private String pan;
    @SerializedName("CardHolderName")
    @Expose
    private String cardHolderName;
    @SerializedName("DiscretionaryData")
    @Expose
    private String discretionaryData;
    @SerializedName("PinData")
    @Expose
    private String pinData;
    @SerializedName("PinKsn")
    @Expose
    private String pinKsn;
    @SerializedName("AppId")
    @Expose
    private String appId;
    @SerializedName("AppLabel")
    @Expose
    private String appLabel;
    @SerializedName("TerminalExternalId")
    @Expose
    private String terminalExternalId;
    /**
     * Filled from a JSON array of numbers; it stays null, not empty, when the key is absent.
     */
    @SerializedName("AvailableTerminalIDs")
    @Expose
    private long[] availableTerminalIds;
    @SerializedName("TypeCard")
    @Expose
    private String typeCard;
    /**
     * Primitive boolean, so an absent FALLBACK key and an explicit false give the same value.
     */
    @SerializedName("FALLBACK")
    @Expose
    private boolean fallback;
    @SerializedName("PinEntry")
    @Expose
    private boolean pinEntry;
    @SerializedName("ACD")
    @Expose
    private String acd;
    @SerializedName("TerminalName")
    @Expose
    private String terminalName;
    /**
     * Primitive long; reads as 0 when ReaderNumber is absent.
     */
    @SerializedName("ReaderNumber")
    @Expose
    private long readerNumber;
    @SerializedName("TrackLen")
    @Expose
    private String trackLen;
    @SerializedName("TrackData")
    @Expose
    private String trackData;
    @SerializedName("Tlv")
    @Expose
    private String tlv;
    /**
     * Primitive long, so a missing Rgid reads as 0.
     */
    @SerializedName("Rgid")
    @Expose
    private long rgid;
    @SerializedName("Email")
    @Expose
    private String email;

    public String getPan() {
        return pan;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getTypeCard() {
        return typeCard;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getRrn() {
        return rrn;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getNm() {
        return nm;
    }

    public String get_type() {
        return _type;
    }

    public String getAcd() {
        return acd;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppLabel() {
        return appLabel;
    }

    /**
     * Returns the field itself, not a copy, so changing the array's elements changes this object.
     */
    public long[] getAvailableTerminalIds() {
        return availableTerminalIds;
    }

    public String getCardMethod() {
        return cardMethod;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns false both when FALLBACK was false and when it was missing.
     */
    public boolean isFallback() {
        return fallback;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public String getFormUrl() {
        return formUrl;
    }

    /**
     * The name keeps the field's "has" after the "is" prefix; it returns false also when
     * HasTerminalReceipt was absent.
     */
    public boolean isHasTerminalReceipt() {
        return hasTerminalReceipt;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public String getHostResultStr() {
        return hostResultStr;
    }

    public String getKsn() {
        return ksn;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantExternalId() {
        return merchantExternalId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public String getMerchantWeb() {
        return merchantWeb;
    }

    public String getPinData() {
        return pinData;
    }

    public boolean isPinEntry() {
        return pinEntry;
    }

    public String getPinKsn() {
        return pinKsn;
    }

    /**
     * Returns 0 when RTP was absent from the JSON.
     */
    public long getRtp() {
        return rtp;
    }

    public long getReaderNumber() {
        return readerNumber;
    }

    /**
     * Returns 0 when ReceiptNumber was absent, which callers cannot tell apart from a real value
     * of 0.
     */
    public long getReceiptNumber() {
        return receiptNumber;
    }

    public long getRgid() {
        return rgid;
    }

    public String getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }

    public String getTlv() {
        return tlv;
    }

    public String getTerminalExternalId() {
        return terminalExternalId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public String getTerminalReceipt() {
        return terminalReceipt;
    }

    public String getTrackData() {
        return trackData;
    }

    public String getTrackLen() {
        return trackLen;
    }
}
