/*
 * Built only through the nested Builder. The private constructor copies each builder field into
 * the instance once, and nothing here reassigns them afterwards. Builder fields that are never set
 * keep their defaults, so a result built with few calls still has defined primitives. One builder
 * can produce several results, and each build reads the builder's values at that moment.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.Date;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeHostReaderConv;

/**
 * Result of an operation a host reader performed with its own host, in the service's types.
 */
public class TransactionCompletionDataConv {
    private final int resultCode;
    private final String authorizationCode;
    private final String rrn;
    private final String transactionNumber;
    private final String maskedCardNumber;
    private final String cardExpiryDate;
    private final String errorMessage;
    /**
     * The same Date instance the builder held, not a copy, so changing that Date later also
     * changes this object.
     */
    private final Date operationDateTime;
    private final String terminalNumber;
    private final String paymentSystemName;
    private final String cardNumberHash;
    /**
     * Zero when the builder never set it, since an int has no null.
     */
    private final int requestId;

    private final TransactionTypeHostReaderConv transactionTypeHostReader;

    /**
     * False when unset, so a missing value reads as no PIN entered.
     */
    private final boolean pinEntered;

    /**
     * False when unset, so a missing value reads as no signature.
     */
    private final boolean sign;

    private final CardTransTypeConv cardEntryType;

    private final String receipt;

    private final String cardHolderName;

    /**
     * Not final, but nothing in this class reassigns it after construction, so it keeps the value
     * it was built with.
     */
    private String hostResultCode;

    /**
     * Private, so instances come only from Builder.build. Every builder field must be copied here,
     * because a field added to the builder but left out of this list would silently keep its
     * default in every result.
     */
    private TransactionCompletionDataConv(Builder builder) {
        this.resultCode = builder.resultCode;
        this.authorizationCode = builder.authorizationCode;
        this.rrn = builder.rrn;
        this.transactionNumber = builder.transactionNumber;
        this.maskedCardNumber = builder.maskedCardNumber;
        this.cardExpiryDate = builder.cardExpiryDate;
        this.errorMessage = builder.errorMessage;
        this.operationDateTime = builder.operationDateTime;
        this.terminalNumber = builder.terminalNumber;
        this.paymentSystemName = builder.paymentSystemName;
        this.cardNumberHash = builder.cardNumberHash;
        this.requestId = builder.requestId;
        this.transactionTypeHostReader = builder.transactionTypeHostReader;
        this.pinEntered = builder.pinEntered;
        this.sign = builder.sign;
        this.cardEntryType = builder.cardEntryType;
        this.receipt = builder.receipt;
        this.cardHolderName = builder.cardHolderName;
        this.hostResultCode = builder.hostResultCode;
    }

    /**
     * 1 unless the builder set another value. See the builder default.
     */
    public int getResultCode() {
        return this.resultCode;
    }

    public String getAuthorizationCode() {
        return this.authorizationCode;
    }

    public String getRrn() {
        return this.rrn;
    }

    public String getTransactionNumber() {
        return this.transactionNumber;
    }

    public String getMaskedCardNumber() {
        return this.maskedCardNumber;
    }

    public String getCardExpiryDate() {
        return this.cardExpiryDate;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public Date getOperationDateTime() {
        return this.operationDateTime;
    }

    public String getTerminalNumber() {
        return this.terminalNumber;
    }

    public String getPaymentSystemName() {
        return this.paymentSystemName;
    }

    public String getCardNumberHash() {
        return this.cardNumberHash;
    }

    public int getRequestId() {
        return this.requestId;
    }

    public TransactionTypeHostReaderConv getTransactionTypeHostReader() {
        return this.transactionTypeHostReader;
    }

    public boolean isPinEntered() {
        return this.pinEntered;
    }

    public boolean isSign() {
        return this.sign;
    }

    public CardTransTypeConv getCardEntryType() {
        return this.cardEntryType;
    }

    public String getReceipt() {
        return this.receipt;
    }

    public String getCardHolderName() {
        return this.cardHolderName;
    }

    public String getHostResultCode() {
        return this.hostResultCode;
    }

    public static class Builder {
        /**
         * Starts at 1, unlike requestId, so a result built without calling resultCode(...) reads
         * 1, not 0.
         */
        private int resultCode = 1;
        private String authorizationCode;
        private String rrn;
        private String transactionNumber;
        private String maskedCardNumber;
        private String cardExpiryDate;
        private String errorMessage;
        private Date operationDateTime;
        private String terminalNumber;
        private String paymentSystemName;
        private String cardNumberHash;
        /**
         * Starts at 0, the int default, when never set.
         */
        private int requestId;
        private TransactionTypeHostReaderConv transactionTypeHostReader;
        private boolean pinEntered;
        private boolean sign;
        private CardTransTypeConv cardEntryType;
        private String receipt;
        private String cardHolderName;
        private String hostResultCode;

        public Builder() {
        }

        /**
         * Each setter overwrites the previous value and returns the builder for chaining. Calling
         * one twice keeps only the last value.
         */
        public Builder resultCode(int val) {
            this.resultCode = val;
            return this;
        }

        public Builder authorizationCode(String val) {
            this.authorizationCode = val;
            return this;
        }

        public Builder rrn(String val) {
            this.rrn = val;
            return this;
        }

        public Builder transactionNumber(String val) {
            this.transactionNumber = val;
            return this;
        }

        public Builder maskedCardNumber(String val) {
            this.maskedCardNumber = val;
            return this;
        }

        public Builder cardExpiryDate(String val) {
            this.cardExpiryDate = val;
            return this;
        }

        public Builder errorMessage(String val) {
            this.errorMessage = val;
            return this;
        }

        public Builder operationDateTime(Date val) {
            this.operationDateTime = val;
            return this;
        }

        public Builder terminalNumber(String val) {
            this.terminalNumber = val;
            return this;
        }

        public Builder paymentSystemName(String val) {
            this.paymentSystemName = val;
            return this;
        }

        public Builder cardNumberHash(String val) {
            this.cardNumberHash = val;
            return this;
        }

        public Builder requestId(int val) {
            this.requestId = val;
            return this;
        }

        /**
         * Fills transactionTypeHostReader. It is the only setter whose method name differs from
         * the field it sets.
         */
        public Builder transactionTypeD200(TransactionTypeHostReaderConv val) {
            this.transactionTypeHostReader = val;
            return this;
        }

        public Builder pinEntered(boolean val) {
            this.pinEntered = val;
            return this;
        }

        public Builder sign(boolean val) {
            this.sign = val;
            return this;
        }

        public Builder cardEntryType(CardTransTypeConv val) {
            this.cardEntryType = val;
            return this;
        }

        public Builder receipt(String val) {
            this.receipt = val;
            return this;
        }

        public Builder cardHolderName(String val) {
            this.cardHolderName = val;
            return this;
        }

        /**
         * Behaves like the other setters; only its parameter is named after the field instead of
         * val.
         */
        public Builder hostResultCode(String hostResultCode) {
            this.hostResultCode = hostResultCode;
            return this;
        }

        /**
         * Each call creates a new object from the current builder values. Setter calls after that
         * leave the earlier result unchanged, except through the shared Date instance.
         */
        public TransactionCompletionDataConv build() {
            return new TransactionCompletionDataConv(this);
        }
    }
}
