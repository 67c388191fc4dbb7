/*
 * Immutable card section of a request's payment instrument. It holds the card data read from the
 * reader and the host's answer for it, with each field serialized by Gson under the key in its
 * @SerializedName. Instances come only from the nested Builder. Its setters fill any subset of
 * fields, and build copies them all into final fields. Several setter names differ from the field
 * they fill, so the key sent is set by the annotation, not by the setter's name.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The card of a request's payment instrument, and what the host answered for it.
 */
public class PIDataCardInformation {

    @Expose
    @SerializedName("TrackData")
    private final String trackData;

    /**
     * The track length is kept as a string, not a number.
     */
    @Expose
    @SerializedName("TrackLen")
    private final String trackLength;

    /**
     * Key serial number for the card data, separate from pinKsn below.
     */
    @Expose
    @SerializedName("KSN")
    private final String keySerialNumber;

    @Expose
    @SerializedName("PAN")
    private final String pan;

    @Expose
    @SerializedName("TLV")
    private final String tlv;

    @Expose
    @SerializedName("ExpDate")
    private final String expiryDate;

    @Expose
    @SerializedName("PinData")
    private final String pinData;

    /**
     * Key serial number that goes with the PIN block in pinData.
     */
    @Expose
    @SerializedName("PinKSN")
    private final String pinKsn;

    /**
     * A boxed Boolean, so it can stay null, which is distinct from false.
     */
    @Expose
    @SerializedName("PinEntry")
    private final Boolean pinEntry;

    @Expose
    @SerializedName("CardMethod")
    private final String cardMethod;

    @Expose
    @SerializedName("Fallback")
    private final String fallback;

    /**
     * Sent under RGID. It is filled through setRgid, not a setter named after the field.
     */
    @Expose
    @SerializedName("RGID")
    private final Integer mobileTerminalId;

    @Expose
    @SerializedName("DiscretionaryData")
    private final String discretionaryData;

    @Expose
    @SerializedName("CardHolderName")
    private final String cardHolderName;

    @Expose
    @SerializedName("TerminalID")
    private final String terminalId;

    @Expose
    @SerializedName("RRN")
    private final String rrn;

    @Expose
    @SerializedName("HostResponseCode")
    private final String hostResponseCode;

    /**
     * Sent under ACD and filled through setAcd.
     */
    @Expose
    @SerializedName("ACD")
    private final String authorizationCode;

    @Expose
    @SerializedName("TerminalReceipt")
    private final String terminalReceipt;

    /**
     * A boxed Integer, left null unless setStatus is called.
     */
    @Expose
    @SerializedName("Status")
    private final Integer status;

    /**
     * Copies every builder field, so changing the builder after build does not affect the built
     * object.
     */
    private PIDataCardInformation(Builder builder) {
        this.trackData = builder.trackData;
        this.trackLength = builder.trackLength;
        this.keySerialNumber = builder.keySerialNumber;
        this.pan = builder.pan;
        this.tlv = builder.tlv;
        this.expiryDate = builder.expiryDate;
        this.pinData = builder.pinData;
        this.pinKsn = builder.pinKsn;
        this.pinEntry = builder.pinEntry;
        this.cardMethod = builder.cardMethod;
        this.fallback = builder.fallback;
        this.mobileTerminalId = builder.mobileTerminalId;
        this.discretionaryData = builder.discretionaryData;
        this.cardHolderName = builder.cardHolderName;
        this.terminalId = builder.terminalId;
        this.rrn = builder.rrn;
        this.hostResponseCode = builder.hostResponseCode;
        this.authorizationCode = builder.authorizationCode;
        this.terminalReceipt = builder.terminalReceipt;
        this.status = builder.status;
    }

    /**
     * Each setter stores one value and returns the builder so calls can chain. Nothing is
     * validated, and build works with any subset of fields set.
     */
    public static class Builder {

        private String trackData;
        private String trackLength;
        private String keySerialNumber;
        private String pan;
        private String tlv;
        private String expiryDate;
        private String pinData;
        private String pinKsn;
        private Boolean pinEntry;
        private String cardMethod;
        private String fallback;
        private Integer mobileTerminalId;
        private String discretionaryData;
        private String cardHolderName;
        private String terminalId;
        private String rrn;
        private String hostResponseCode;
        private String authorizationCode;
        private String terminalReceipt;
        private Integer status;

        public Builder setTrackData(String trackData) {
            this.trackData = trackData;
            return this;
        }

        /**
         * Fills trackLength, which is sent as TrackLen.
         */
        public Builder setTrackLen(String trackLength) {
            this.trackLength = trackLength;
            return this;
        }

        /**
         * Fills keySerialNumber, which is sent as KSN.
         */
        public Builder setKsn(String keySerialNumber) {
            this.keySerialNumber = keySerialNumber;
            return this;
        }

        public Builder setPan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder setTLV(String tlv) {
            this.tlv = tlv;
            return this;
        }

        /**
         * Fills expiryDate, sent as ExpDate; the date format is not checked.
         */
        public Builder setExpDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder setPinData(String pinData) {
            this.pinData = pinData;
            return this;
        }

        public Builder setPinKsn(String pinKsn) {
            this.pinKsn = pinKsn;
            return this;
        }

        public Builder setPinEntry(Boolean pinEntry) {
            this.pinEntry = pinEntry;
            return this;
        }

        public Builder setCardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        public Builder setFallback(String fallback) {
            this.fallback = fallback;
            return this;
        }

        /**
         * The value is sent under the RGID key.
         */
        public Builder setRgid(Integer mobileTerminalId) {
            this.mobileTerminalId = mobileTerminalId;
            return this;
        }

        /**
         * Unlike the other setters, this one has no set prefix.
         */
        public Builder discretionaryData(String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        public Builder setCardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        /**
         * Fills terminalId, which is sent as TerminalID.
         */
        public Builder setTerminalID(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public Builder setRrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder setHostResponseCode(String hostResponseCode) {
            this.hostResponseCode = hostResponseCode;
            return this;
        }

        /**
         * Fills authorizationCode, which is sent as ACD.
         */
        public Builder setAcd(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        public Builder setTerminalReceipt(String terminalReceipt) {
            this.terminalReceipt = terminalReceipt;
            return this;
        }

        public Builder setStatus(Integer status) {
            this.status = status;
            return this;
        }

        /**
         * A fresh object is built on each call, so one builder can produce several instances.
         */
        public PIDataCardInformation build() {
            return new PIDataCardInformation(this);
        }
    }
}
