/*
 * Immutable card reader section of a request's payment instrument. It carries the serial number,
 * reader number, firmware version, reader type and TID list. Each field is serialized by Gson
 * under its annotated key. Instances come only from the nested Builder, whose build copies the
 * builder's fields into final fields. Fields never set stay null.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The card reader of a request's payment instrument.
 */
public class PIDataReaderInformation {

    @Expose
    @SerializedName("SN")
    private final String serialNumber;

    @Expose
    @SerializedName("ReaderNumber")
    private final String readerNumber;

    @Expose
    @SerializedName("FWVersion")
    private final String firmwareVersion;

    /**
     * The reader type is sent as a plain string under RTP, not as an enum.
     */
    @Expose
    @SerializedName("RTP")
    private final String readerType;

    /**
     * Holds the same list object given to tidArray, not a copy, so later changes to that list show
     * in the built object.
     */
    @Expose
    @SerializedName("TID")
    private final List<String> tidArray;

    private PIDataReaderInformation(Builder builder) {
        this.serialNumber = builder.serialNumber;
        this.readerNumber = builder.readerNumber;
        this.firmwareVersion = builder.firmwareVersion;
        this.readerType = builder.readerType;
        this.tidArray = builder.tidArray;
    }

    public static class Builder {

        private String serialNumber;
        private String readerNumber;
        private String firmwareVersion;
        private String readerType;
        private List<String> tidArray;

        public Builder setSN(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder setReaderNumber(String readerNumber) {
            this.readerNumber = readerNumber;
            return this;
        }

        /**
         * Named setFWFersion; it fills firmwareVersion, which is sent as FWVersion.
         */
        public Builder setFWFersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public Builder setRTP(String readerType) {
            this.readerType = readerType;
            return this;
        }

        /**
         * Unlike the other setters, this one has no set prefix.
         */
        public Builder tidArray(List<String> tidArray) {
            this.tidArray = tidArray;
            return this;
        }

        public PIDataReaderInformation build() {
            return new PIDataReaderInformation(this);
        }
    }
}
