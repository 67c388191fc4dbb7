/*
 * Carries the card and card-reader data of a reversal on top of the fields ReversalDto keeps. The
 * nested CardBuilder collects values through chained setters, and its build() hands itself to the
 * private constructor. That constructor first lets ReversalDto's constructor read the inherited
 * builder state, then copies the thirteen card fields. The card fields are final, so they can't
 * change after construction. Any card field never set on the builder stays null, since each one is
 * a boxed or reference type.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public class CardReversalDto extends ReversalDto {
    private final String trackData;
    private final Integer trackLength;
    private final String tlv;
    private final String keySerialNumber;
    private final String expiryDate;
    private final String pinBlock;
    private final String cardReaderNumber;
    private final Integer mobileTerminalId;
    private final Boolean fallbackOperation;
    private final String serialNumber;
    private final String firmwareVersion;
    private final CardReaderType readerType;
    private final String discretionaryData;

    /**
     * Private, so CardBuilder.build() is the only way to create one. Java requires super(builder)
     * to stay first, and it passes the same builder so the base class takes its own fields from it
     * before the card fields are copied.
     */
    private CardReversalDto(CardBuilder builder) {
        super(builder);
        trackData = builder.trackData;
        trackLength = builder.trackLength;
        tlv = builder.tlv;
        keySerialNumber = builder.keySerialNumber;
        expiryDate = builder.expiryDate;
        pinBlock = builder.pinBlock;
        cardReaderNumber = builder.cardReaderNumber;
        mobileTerminalId = builder.mobileTerminalId;
        fallbackOperation = builder.fallbackOperation;
        serialNumber = builder.serialNumber;
        firmwareVersion = builder.firmwareVersion;
        readerType = builder.readerType;
        discretionaryData = builder.discretionaryData;
    }

    public String getTrackData() {
        return trackData;
    }

    /**
     * Integer, not int, so it is null rather than 0 when trackLength() was never called on the
     * builder.
     */
    public Integer getTrackLength() {
        return trackLength;
    }

    public String getTlv() {
        return tlv;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    /**
     * Returns the boxed Boolean unchanged, which is null when fallbackOperation() was never
     * called, so a caller testing it in a condition must handle null first.
     */
    public Boolean getFallbackOperation() {
        return fallbackOperation;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public CardReaderType getReaderType() {
        return readerType;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    /**
     * Inherits ReversalDto's Builder, so one object gathers both the base reversal fields and the
     * card fields. Each setter here overwrites any earlier value and returns this for chaining.
     */
    public static class CardBuilder extends Builder {
        private String trackData;
        private Integer trackLength;
        private String tlv;
        private String keySerialNumber;
        private String expiryDate;
        private String pinBlock;
        private String cardReaderNumber;
        private Integer mobileTerminalId;
        private Boolean fallbackOperation;
        private String serialNumber;
        private String firmwareVersion;
        private CardReaderType readerType;
        private String discretionaryData;

        public CardBuilder trackData(String trackData) {
            this.trackData = trackData;
            return this;
        }

        public CardBuilder trackLength(Integer trackLength) {
            this.trackLength = trackLength;
            return this;
        }

        public CardBuilder tlv(String tlv) {
            this.tlv = tlv;
            return this;
        }

        public CardBuilder keySerialNumber(String keySerialNumber) {
            this.keySerialNumber = keySerialNumber;
            return this;
        }

        public CardBuilder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public CardBuilder pinBlock(String pinBlock) {
            this.pinBlock = pinBlock;
            return this;
        }

        public CardBuilder cardReaderNumber(String cardReaderNumber) {
            this.cardReaderNumber = cardReaderNumber;
            return this;
        }

        public CardBuilder mobileTerminalId(Integer mobileTerminalId) {
            this.mobileTerminalId = mobileTerminalId;
            return this;
        }

        public CardBuilder fallbackOperation(Boolean fallbackOperation) {
            this.fallbackOperation = fallbackOperation;
            return this;
        }

        public CardBuilder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public CardBuilder firmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public CardBuilder readerType(CardReaderType readerType) {
            this.readerType = readerType;
            return this;
        }

        public CardBuilder discretionaryData(String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        /**
         * Returns the card subtype, so a caller holding a CardBuilder gets a CardReversalDto
         * without a cast. Calling it twice gives two separate objects with the same values.
         */
        @Override
        public CardReversalDto build() {
            return new CardReversalDto(this);
        }
    }
}
