/*
 * Gathers a card payment request into one object. It holds login and session; transaction,
 * operational day and last successful transaction numbers; amount, currency and money type; and
 * card data such as track data, TLV, PAN, expiry, PIN block, keySerialNumber and pinKsn. It also
 * holds reader and device details, phone time, gmt, coordinates, terminalId, tidArray, rrn,
 * hostCode, acd and receipt. Callers fill the nested Builder and call build(), whose private
 * constructor copies every value; the class offers getters only. Fields never set stay null,
 * except pinEntry, which defaults to false.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.PIData;

public class PaymentDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    private final Integer lastSuccessfulTransactionNumber;
    private final Long transactionAmount;
    private final Boolean fallbackOperation;
    private final String currencyCode;
    private final String trackData;
    private final Integer trackLength;
    private final String cardHolderName;
    private final String tlv;
    private final String keySerialNumber;
    private final String pan;
    private final String expiryDate;
    private final String pinBlock;
    private final boolean pinEntry;
    private final String cardReaderNumber;
    private final String firmwareVersion;
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final String gmt;
    private final String cardMethod;
    private final TransactionMoneyType transactionMoneyType;
    private final PIData piData;
    private final CardReaderType readerType;
    private final String serialNumber;
    private final String discretionaryData;
    private final String pinKsn;
    private final String terminalId;
    /**
     * Unlike the rest, these five fields aren't final, but in this class only the constructor
     * assigns them, so after build() they change no more than the final ones do.
     */
    private List<String> tidArray;
    private String rrn;
    private String hostCode;
    private String acd;
    private String receipt;

    /**
     * Private, so Builder.build() is the only way in. Values are copied by reference, so the
     * tidArray list is the same object the caller gave the builder. Adding to that list later also
     * changes what getTidArray() returns.
     */
    private PaymentDto(Builder builder) {
        login = builder.login;
        session = builder.session;
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        lastSuccessfulTransactionNumber = builder.lastSuccessfulTransactionNumber;
        transactionAmount = builder.transactionAmount;
        fallbackOperation = builder.fallbackOperation;
        currencyCode = builder.currencyCode;
        trackData = builder.trackData;
        trackLength = builder.trackLength;
        cardHolderName = builder.cardHolderName;
        tlv = builder.tlv;
        keySerialNumber = builder.keySerialNumber;
        pan = builder.pan;
        expiryDate = builder.expiryDate;
        pinBlock = builder.pinBlock;
        pinEntry = builder.pinEntry;
        cardReaderNumber = builder.cardReaderNumber;
        firmwareVersion = builder.firmwareVersion;
        transactionCoordinates = builder.transactionCoordinates;
        transactionPhoneTime = builder.transactionPhoneTime;
        gmt = builder.gmt;
        cardMethod = builder.cardMethod;
        transactionMoneyType = builder.transactionMoneyType;
        piData = builder.piData;
        readerType = builder.readerType;
        serialNumber = builder.serialNumber;
        discretionaryData = builder.discretionaryData;
        pinKsn = builder.pinKsn;
        terminalId = builder.terminalId;
        tidArray = builder.tidArray;
        rrn = builder.rrn;
        hostCode = builder.hostCode;
        acd = builder.acd;
        receipt = builder.receipt;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getAcd() {
        return acd;
    }

    public String getRrn() {
        return rrn;
    }

    public String getHostCode() {
        return hostCode;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that modifies it also changes this
     * object's contents.
     */
    public List<String> getTidArray() {
        return tidArray;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    /**
     * Boxed Integer, null when the builder never set it, so unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    /**
     * Boxed like transactionNumber, so it is null until set.
     */
    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public Integer getLastSuccessfulTransactionNumber() {
        return lastSuccessfulTransactionNumber;
    }

    /**
     * Unboxes the Long field into a primitive long. If transactionAmount was never set or was set
     * to null, this call throws NullPointerException instead of returning 0. For example, new
     * Builder().login(x).build().getTransactionAmount() throws.
     */
    public long getTransactionAmount() {
        return transactionAmount;
    }

    /**
     * Returns the boxed Boolean, which is null when unset. Using it directly in an if statement
     * would then throw, so compare with Boolean.TRUE.equals(...) or check for null first.
     */
    public Boolean getFallbackOperation() {
        return fallbackOperation;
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

    public String getCardHolderName() {
        return cardHolderName;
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
     * Primitive boolean, so it reads false when the builder's pinEntry() was never called, and
     * unset can't be told apart from an explicit false.
     */
    public boolean isPinEntry() {
        return pinEntry;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getTransactionCoordinates() {
        return transactionCoordinates;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public String getGmt() {
        return gmt;
    }

    public String getCardMethod() {
        return cardMethod;
    }

    /**
     * Filled by the builder's paymentType() setter; the builder has no transactionMoneyType()
     * method.
     */
    public TransactionMoneyType getTransactionMoneyType() {
        return transactionMoneyType;
    }

    public PIData getPiData() {
        return piData;
    }

    public CardReaderType getReaderType() {
        return readerType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    public String getPinKsn() {
        return pinKsn;
    }

    /**
     * Plain mutable builder: each setter overwrites the previous value and returns this, so calls
     * chain in any order and a repeated call keeps the last value. Nothing is checked or required,
     * so build() succeeds even with every field unset.
     */
    public static class Builder {

        private String login;
        private String session;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private Integer lastSuccessfulTransactionNumber;
        /**
         * Stays null until transactionAmount() is called; the PaymentDto getter then unboxes it.
         */
        private Long transactionAmount;
        private Boolean fallbackOperation;
        private String currencyCode;
        private String trackData;
        private Integer trackLength;
        private String cardHolderName;
        private String tlv;
        private String keySerialNumber;
        private String pan;
        private String expiryDate;
        private String pinBlock;
        /**
         * Primitive field, so it starts false, and build() copies false unless pinEntry(true) was
         * called.
         */
        private boolean pinEntry;
        private String cardReaderNumber;
        private String discretionaryData;
        private String serialNumber;
        private String firmwareVersion;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private String gmt;
        private String cardMethod;
        private TransactionMoneyType transactionMoneyType;
        private PIData piData;
        private CardReaderType readerType;
        private String pinKsn;
        private String terminalId;
        private List<String> tidArray;
        private String rrn;
        private String hostCode;
        private String acd;
        private String receipt;

        public Builder receipt(String receipt) {
            this.receipt = receipt;
            return this;
        }

        public Builder acd(String acd) {
            this.acd = acd;
            return this;
        }

        public Builder rrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder hostCode(String hostCode) {
            this.hostCode = hostCode;
            return this;
        }

        /**
         * Stores the list reference without copying it, so the caller and the built PaymentDto
         * share one list.
         */
        public Builder tidArray(List<String> tidArray) {
            this.tidArray = tidArray;
            return this;
        }

        public Builder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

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

        public Builder lastSuccessfulTransactionNumber(Integer lastSuccessfulTransactionNumber) {
            this.lastSuccessfulTransactionNumber = lastSuccessfulTransactionNumber;
            return this;
        }

        /**
         * Accepts null, which the constructor stores as it is; reading the amount back then fails,
         * because getTransactionAmount unboxes it.
         */
        public Builder transactionAmount(Long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder fallbackOperation(Boolean fallbackOperation) {
            this.fallbackOperation = fallbackOperation;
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

        public Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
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

        public Builder firmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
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

        public Builder gmt(String gmt) {
            this.gmt = gmt;
            return this;
        }

        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        /**
         * Sets the transactionMoneyType field despite its name; getTransactionMoneyType() reads it
         * back.
         */
        public Builder paymentType(TransactionMoneyType transactionMoneyType) {
            this.transactionMoneyType = transactionMoneyType;
            return this;
        }

        public Builder piData(PIData piData) {
            this.piData = piData;
            return this;
        }

        public Builder readerType(CardReaderType readerType) {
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
         * Named with a set prefix, unlike the other setters, but it behaves the same way: it
         * stores pinKsn and returns the builder for chaining.
         */
        public Builder setPinKsn(String pinKsn) {
            this.pinKsn = pinKsn;
            return this;
        }

        /**
         * Copies the builder's current values into a new PaymentDto. The builder stays usable, so
         * later setter calls and another build() yield a second object without touching the first,
         * apart from the shared tidArray list.
         */
        public PaymentDto build() {
            return new PaymentDto(this);
        }
    }
}
