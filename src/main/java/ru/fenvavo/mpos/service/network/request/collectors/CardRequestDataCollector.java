/*
 * Holds one card read for the server as ten strings and one Integer, each written by Gson under
 * its @SerializedName key, with the constructor as the only way to set them. Fields left null are
 * dropped from the output under Gson's default, so a caller can pass null for any part a given
 * read did not produce.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The card as the reader gave it: tracks or TLV (encrypted under KSN), PAN, expiry, PIN block.
 */
public final class CardRequestDataCollector {

    @Expose
    @SerializedName("CardHolderName")
    private String cardHolderName;

    @Expose
    @SerializedName("MaskedPAN")
    private String maskedPan;

    @Expose
    @SerializedName("TrackData")
    private String trackData;

    /**
     * Boxed, so it too can be left null and omitted, whereas a primitive int would always be
     * written, as 0 when unset.
     */
    @Expose
    @SerializedName("TrackLen")
    private Integer trackLength;

    @Expose
    @SerializedName("Tlv")
    private String tlv;

    @Expose
    @SerializedName("KSN")
    private String keySerialNumber;

    @Expose
    @SerializedName("PAN")
    private String pan;

    @Expose
    @SerializedName("ExpDate")
    private String expiryDate;

    @Expose
    @SerializedName("PinData")
    private String pinBlock;

    @Expose
    @SerializedName("CardMethod")
    private String cardMethod;

    @Expose
    @SerializedName("PinKsn")
    private String pinKsn;

    /**
     * Arguments follow the field order; ten of the eleven are Strings, so swapping two, such as
     * pan and maskedPan, compiles and sends each value under the other's key.
     */
    public CardRequestDataCollector(final String cardHolderName, final String maskedPan, final String trackData,
                                    final Integer trackLength, final String tlv, final String keySerialNumber,
                                    final String pan, final String expiryDate, final String pinBlock,
                                    final String cardMethod, final String pinKsn) {
        this.cardHolderName = cardHolderName;
        this.maskedPan = maskedPan;
        this.trackData = trackData;
        this.trackLength = trackLength;
        this.tlv = tlv;
        this.keySerialNumber = keySerialNumber;
        this.pan = pan;
        this.expiryDate = expiryDate;
        this.pinBlock = pinBlock;
        this.cardMethod = cardMethod;
        this.pinKsn = pinKsn;
    }
}
