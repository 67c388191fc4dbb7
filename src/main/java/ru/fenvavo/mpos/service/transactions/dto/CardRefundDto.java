/*
 * Immutable bundle of refund request inputs, grouped by the source comments into transaction,
 * card, place and time, and card reader data. Instances are created only through the nested
 * Builder. Its chained setters collect values, and build() hands the builder to a private
 * constructor that copies each one into a final field. Unset fields end up null, except the two
 * primitives, which default to 0 and false. Nothing in the class validates values or checks that
 * fields are consistent with each other.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

public class CardRefundDto extends DataTransferObject {
    //Данные по транзакции
    private final String login;
    /**
     * Reference and wrapper fields such as session and transactionNumber are null in the built
     * object when the corresponding builder method was never called.
     */
    private final String session;
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    /**
     * The original transaction and operational day numbers are kept separately from
     * transactionNumber and operationalDayNumber. Both pairs are copied without any check that
     * they differ.
     */
    private final Integer originalTransactionNumber;
    private final Integer originalOperationalDayNumber;
    private final Integer lastSuccessfulTransactionNumber;
    /**
     * transactionAmount is a primitive long, so it cannot be null. If the builder never sets it,
     * the DTO carries 0, which is indistinguishable from an explicit zero amount.
     */
    private final long transactionAmount;
    private final String currencyCode;

    //Данные по карте
    private final String trackData;
    private final Integer trackLength;
    private final String tlv;
    private final String keySerialNumber;
    private final String pan;
    private final String expiryDate;
    private final String pinBlock;
    /**
     * pinEntry is a primitive boolean and defaults to false when the builder's pinEntry method is
     * not called. pinBlock, by contrast, is a nullable String.
     */
    private final boolean pinEntry;

    //Данные по месту и времени транзакции
    private final String cardReaderNumber;
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final Integer mobileTerminalId;
    private final String cardMethod;
    /**
     * This field is filled by the builder method named paymentType, not by a method named after
     * the field.
     */
    private final TransactionMoneyType transactionMoneyType;

    //Данные по картридеру
    private final Boolean fallbackOperation;
    private final String serialNumber;
    private final String firmwareVersion;
    private final CardReaderType readerType;
    private final String cardHolderName;
    private final String gmt;

    private final String discretionaryData;
    /**
     * pinKsn is set through the builder method setPinKsn, the only builder setter with a set
     * prefix. It is stored next to keySerialNumber as a separate value.
     */
    private final String pinKsn;

    /**
     * Getters return the stored values directly. Since every field is final and assigned once in
     * the constructor, repeated calls always yield the same reference.
     */
    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public Integer getOriginalTransactionNumber() {
        return originalTransactionNumber;
    }

    public Integer getOriginalOperationalDayNumber() {
        return originalOperationalDayNumber;
    }

    public Integer getLastSuccessfulTransactionNumber() {
        return lastSuccessfulTransactionNumber;
    }

    public long getTransactionAmount() {
        return transactionAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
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

    public String getPan() {
        return pan;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    /**
     * Uses the is prefix because the backing field is a primitive boolean, unlike
     * getFallbackOperation, which returns a Boolean.
     */
    public boolean isPinEntry() {
        return pinEntry;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

    public String getTransactionCoordinates() {
        return transactionCoordinates;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public String getCardMethod() {
        return cardMethod;
    }

    public TransactionMoneyType getTransactionMoneyType() {
        return transactionMoneyType;
    }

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

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getGmt() {
        return gmt;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    public String getPinKsn() {
        return pinKsn;
    }

    /**
     * Private, so build() is the only way to obtain an instance. Each builder field is copied
     * one-to-one. Adding a field therefore requires a final field, a getter, a builder field and
     * setter, and an assignment here; if the assignment is left out, compilation fails because the
     * final field is never initialised.
     */
    private CardRefundDto(Builder builder) {
            login = builder.login;
            session =  builder.session;
            transactionNumber =  builder.transactionNumber;
            operationalDayNumber =  builder.operationalDayNumber;
            originalTransactionNumber = builder.originalTransactionNumber;
            originalOperationalDayNumber = builder.originalOperationalDayNumber;
            lastSuccessfulTransactionNumber = builder.lastSuccessfulTransactionNumber;
            transactionAmount =  builder.transactionAmount;
            currencyCode = builder.currencyCode;
            trackData = builder.trackData;
            trackLength = builder.trackLength;
            tlv = builder.tlv;
            keySerialNumber = builder.keySerialNumber;
            pan = builder.pan;
            expiryDate = builder.expiryDate;
            pinBlock = builder.pinBlock;
            pinEntry = builder.pinEntry;
            cardReaderNumber = builder.cardReaderNumber;
            transactionCoordinates =  builder.transactionCoordinates;
            transactionPhoneTime =  builder.transactionPhoneTime;
            mobileTerminalId = builder.mobileTerminalId;
            cardMethod = builder.cardMethod;
            transactionMoneyType =  builder.transactionMoneyType;
            fallbackOperation = builder.fallbackOperation;
            serialNumber = builder.serialNumber;
            firmwareVersion = builder.firmwareVersion;
            readerType = builder.readerType;
            cardHolderName = builder.cardHolderName;
            gmt = builder.gmt;
            discretionaryData = builder.discretionaryData;
            pinKsn = builder.pinKsn;
    }

    /**
     * Mutable collector of field values. A builder can be reused: build() snapshots the current
     * values into a new CardRefundDto, and later setter calls do not alter objects already built,
     * because their fields were copied at construction.
     */
    public static class Builder {
        private String login;
        private String session;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private Integer originalTransactionNumber;
        private Integer originalOperationalDayNumber;
        private Integer lastSuccessfulTransactionNumber;
        /**
         * Primitive builder fields start at 0 and false, and these defaults pass straight into the
         * DTO when their setters are skipped.
         */
        private long transactionAmount;
        private String currencyCode;
        private String trackData;
        private Integer trackLength;
        private String tlv;
        private String keySerialNumber;
        private String pan;
        private String expiryDate;
        private String pinBlock;
        private boolean pinEntry;
        private String cardReaderNumber;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private Integer mobileTerminalId;
        private String cardMethod;
        private TransactionMoneyType transactionMoneyType;
        private Boolean fallbackOperation;
        private String serialNumber;
        private String firmwareVersion;
        private CardReaderType readerType;
        private String cardHolderName;
        private String gmt;
        private String discretionaryData;
        private String pinKsn;

        /**
         * Starts with every reference field null, so a DTO built immediately has all nullable
         * fields null and transactionAmount 0.
         */
        public Builder() {
        }

        /**
         * Every setter assigns a value and returns this, so calls can be chained in any order.
         * Calling the same setter twice keeps only the last value; for example, login("a")
         * followed by login("b") builds with "b".
         */
        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder transactionNumber(Integer transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder operationalDayNumber(Integer operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return this;
        }

        public Builder originalTransactionNumber(Integer originalTransactionNumber) {
            this.originalTransactionNumber = originalTransactionNumber;
            return this;
        }

        public Builder originalOperationalDayNumber(Integer originalOperationalDayNumber) {
            this.originalOperationalDayNumber = originalOperationalDayNumber;
            return this;
        }

        public Builder lastSuccessfulTransactionNumber(Integer lastSuccessfulTransactionNumber) {
            this.lastSuccessfulTransactionNumber = lastSuccessfulTransactionNumber;
            return this;
        }

        public Builder transactionAmount(long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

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

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder pinBlock(String pinBlock) {
            this.pinBlock = pinBlock;
            return this;
        }

        public Builder pinEntry(boolean pinEntry) {
            this.pinEntry = pinEntry;
            return this;
        }

        public Builder cardReaderNumber(String cardReaderNumber) {
            this.cardReaderNumber = cardReaderNumber;
            return this;
        }

        public Builder transactionCoordinates(String transactionCoordinates) {
            this.transactionCoordinates = transactionCoordinates;
            return this;
        }

        public Builder transactionPhoneTime(String transactionPhoneTime) {
            this.transactionPhoneTime = transactionPhoneTime;
            return this;
        }

        public Builder mobileTerminalId(Integer mobileTerminalId) {
            this.mobileTerminalId = mobileTerminalId;
            return this;
        }

        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        /**
         * The name differs from the field it fills (transactionMoneyType). Searching for
         * transactionMoneyType alone misses this setter.
         */
        public Builder paymentType(TransactionMoneyType transactionMoneyType) {
            this.transactionMoneyType = transactionMoneyType;
            return this;
        }

        public Builder fallbackOperation(Boolean fallbackOperation) {
            this.fallbackOperation = fallbackOperation;
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder firmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public Builder readerType(CardReaderType readerType) {
            this.readerType = readerType;
            return this;
        }

        public Builder gmt(String gmt) {
            this.gmt = gmt;
            return this;
        }

        public Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public Builder discretionaryData(String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        /**
         * Despite the set prefix, it returns this like the other setters and can sit anywhere in a
         * chain.
         */
        public Builder setPinKsn(String pinKsn) {
            this.pinKsn = pinKsn;
            return this;
        }

        /**
         * Performs no validation and returns a new instance on every call. Required-looking values
         * such as login or pan can be null in the result.
         */
        public CardRefundDto build() {
            return new CardRefundDto(this);
        }
    }
}
