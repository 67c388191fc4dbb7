/*
 * Immutable carrier of the raw output of a card read, together with the user's session, for the
 * server to parse. A Builder gathers the values with chained setters that each return the same
 * builder. build() hands the builder to the private constructor, which copies each field once into
 * a final field. Nothing is checked or converted on the way, and any value left unset stays null.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Card data read by the reader, sent to the server to be parsed (card type, masked PAN, expiry, holder).
 */
public class ParserDto extends DataTransferObject {

    private final String login;
    private final String session;
    /**
     * trackLength is set on its own and is never derived from trackData here, so a caller that
     * wants the two to match must set both.
     */
    private final String trackData;
    private final Integer trackLength;
    /**
     * The TLV data is kept as a string and passed on without parsing.
     */
    private final String tlv;
    private final String keySerialNumber;
    private final String cardMethod;
    private final String cardReaderNumber;
    private final String firmwareVersion;
    /**
     * The reader's error is stored beside the card data rather than in place of it, and it is null
     * when unset.
     */
    private final String readerError;
    private final String readerType;
    private final String serialNumber;
    private final String discretionaryData;

    /**
     * Private, so the Builder is the only way to create an instance.
     */
    private ParserDto(Builder builder) {
        login = builder.login;
        session = builder.session;
        trackData = builder.trackData;
        trackLength = builder.trackLength;
        tlv = builder.tlv;
        keySerialNumber = builder.keySerialNumber;
        cardMethod = builder.cardMethod;
        cardReaderNumber = builder.cardReaderNumber;
        firmwareVersion = builder.firmwareVersion;
        readerError = builder.readerError;
        readerType = builder.readerType;
        serialNumber = builder.serialNumber;
        discretionaryData = builder.discretionaryData;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getTrackData() {
        return trackData;
    }

    public Integer getTrackLength() {
        return trackLength;
    }

    public String getTlv() {
        return tlv;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public String getCardMethod() {
        return cardMethod;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getReaderError() {
        return readerError;
    }

    public String getReaderType() {
        return readerType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    /**
     * Not generic, unlike CardOperationDto.Builder; its setters return Builder itself.
     */
    public static class Builder {

        private String login;
        private String session;
        private String trackData;
        private Integer trackLength;
        private String tlv;
        private String keySerialNumber;
        private String cardMethod;
        private String cardReaderNumber;
        private String firmwareVersion;
        private String readerError;
        private String readerType;
        private String serialNumber;
        private String discretionaryData;

        /**
         * Each setter overwrites the earlier value, so with repeated calls the last one wins.
         */
        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        /**
         * The track data is kept exactly as the string given, with no encoding or trimming here.
         */
        public Builder trackData(String trackData) {
            this.trackData = trackData;
            return this;
        }

        public Builder trackLength(Integer trackLength) {
            this.trackLength = trackLength;
            return this;
        }

        public Builder tlv(String tlv) {
            this.tlv = tlv;
            return this;
        }

        public Builder keySerialNumber(String keySerialNumber) {
            this.keySerialNumber = keySerialNumber;
            return this;
        }

        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        public Builder cardReaderNumber(String cardReaderNumber) {
            this.cardReaderNumber = cardReaderNumber;
            return this;
        }

        public Builder firmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public Builder readerError(String readerError) {
            this.readerError = readerError;
            return this;
        }

        public Builder readerType(String readerType) {
            this.readerType = readerType;
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder discretionaryData(String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        /**
         * Reads the builder's current values. One builder can build several objects, each a
         * snapshot taken at its call.
         */
        public ParserDto build() {
            return new ParserDto(this);
        }
    }
}
