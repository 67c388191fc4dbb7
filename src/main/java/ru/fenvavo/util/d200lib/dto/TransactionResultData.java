/*
 * Immutable result of a card transaction, assembled through the nested Builder. Each setter stores
 * one value and returns the builder for chaining. build passes the builder to the private
 * constructor, which copies every value into final fields. Callers then read them through plain
 * getters.
 */
package ru.fenvavo.util.d200lib.dto;

import java.util.Date;

import ru.fenvavo.util.d200lib.enums.CardEntryType;

/**
 * Fields are final and set only in the constructor, so an instance never changes after build,
 * apart from the Date object it shares.
 */
public class TransactionResultData
{
    private final int resultCode;
    private final String authorizationCode;
    private final String rrn;
    private final String transactionNumber;
    private final String maskedCardNumber;
    private final String cardExpiryDate;
    private final String errorMessage;
    /**
     * Held by reference: the Date given to the builder is the same object getOperationDateTime
     * returns, so changing it afterwards changes this result too.
     */
    private final Date operationDateTime;
    private final String terminalNumber;
    private final String paymentSystemName;
    private final String cardNumberHash;
    private final int requestId;
    private final boolean pinEntered;
    private final CardEntryType cardEntryType;
    private final String receipt;

    /**
     * Private, so Builder.build is the only way to create an instance; values not set on the
     * builder arrive as 0, false or null.
     */
    private TransactionResultData(Builder builder)
    {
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
        this.pinEntered = builder.pinEntered;
        this.cardEntryType = builder.cardEntryType;
        this.receipt = builder.receipt;
    }

    public int getResultCode()
    {
        return resultCode;
    }

    public String getAuthorizationCode()
    {
        return authorizationCode;
    }

    /**
     * Getters return the stored values as they are; string fields are null when never set on the
     * builder.
     */
    public String getRrn()
    {
        return rrn;
    }

    public String getTransactionNumber()
    {
        return transactionNumber;
    }

    public String getMaskedCardNumber()
    {
        return maskedCardNumber;
    }

    public String getCardExpiryDate()
    {
        return cardExpiryDate;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public Date getOperationDateTime()
    {
        return operationDateTime;
    }

    public String getTerminalNumber()
    {
        return terminalNumber;
    }

    public String getPaymentSystemName()
    {
        return paymentSystemName;
    }

    public String getCardNumberHash()
    {
        return cardNumberHash;
    }

    public int getRequestId()
    {
        return requestId;
    }

    /**
     * Returns null when cardEntryType was never set on the builder.
     */
    public CardEntryType getCardEntryType()
    {
        return cardEntryType;
    }

    public boolean isPinEntered()
    {
        return pinEntered;
    }

    public String getReceipt()
    {
        return receipt;
    }

    /**
     * Mutable and not synchronized; a builder can be reused, and each build call copies the values
     * set so far into a new object.
     */
    public static class Builder
    {
        /**
         * Fields start at Java defaults, so resultCode and requestId are 0, pinEntered is false
         * and the rest are null unless a setter runs.
         */
        private int resultCode;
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
        private int requestId;
        private boolean pinEntered;
        private CardEntryType cardEntryType;
        private String receipt;

        /**
         * Setters overwrite without checks: null strings, any int and repeated calls are accepted,
         * and the last call wins.
         */
        public Builder resultCode(int aResultCode)
        {
            this.resultCode = aResultCode;
            return this;
        }

        public Builder authorizationCode(String aAuthorizationCode)
        {
            this.authorizationCode = aAuthorizationCode;
            return this;
        }

        public Builder rrn(String aRrn)
        {
            this.rrn = aRrn;
            return this;
        }

        public Builder transactionNumber(String aTransactionNumber)
        {
            this.transactionNumber = aTransactionNumber;
            return this;
        }

        public Builder maskedCardNumber(String aMaskedCardNumber)
        {
            this.maskedCardNumber = aMaskedCardNumber;
            return this;
        }

        public Builder cardExpiryDate(String aCardExpiryDate)
        {
            this.cardExpiryDate = aCardExpiryDate;
            return this;
        }

        public Builder errorMessage(String aErrorMessage)
        {
            this.errorMessage = aErrorMessage;
            return this;
        }

        /**
         * Stores the reference, not a copy.
         */
        public Builder operationDateTime(Date aOperationDateTime)
        {
            this.operationDateTime = aOperationDateTime;
            return this;
        }

        public Builder terminalNumber(String aTerminalNumber)
        {
            this.terminalNumber = aTerminalNumber;
            return this;
        }

        public Builder paymentSystemName(String aPaymentSystemName)
        {
            this.paymentSystemName = aPaymentSystemName;
            return this;
        }

        public Builder cardNumberHash(String aCardNumberHash)
        {
            this.cardNumberHash = aCardNumberHash;
            return this;
        }

        /**
         * Accepts any int, negative values included.
         */
        public Builder requestId(int aRequestId)
        {
            this.requestId = aRequestId;
            return this;
        }

        public Builder pinEntered(boolean aPinEntered)
        {
            this.pinEntered = aPinEntered;
            return this;
        }

        public Builder cardEntryType(CardEntryType aCardEntryType)
        {
            this.cardEntryType = aCardEntryType;
            return this;
        }

        public Builder receipt(String aReceipt)
        {
            this.receipt = aReceipt;
            return this;
        }

        /**
         * No validation step, so a result with only some fields set, or none, is still built.
         */
        public TransactionResultData build()
        {
            return new TransactionResultData(this);
        }
    }
}
