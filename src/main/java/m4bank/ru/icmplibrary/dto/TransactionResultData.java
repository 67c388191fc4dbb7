/*
 * Immutable outcome of one terminal operation. Every field is copied once from the Builder at
 * build(), so setter calls made on the builder afterwards only change results built later, and one
 * builder can give several results. TransactionResultBuilder fills the builder from the terminal's
 * response and runs the validator on it before handing it back for build(). Fields it does not set
 * keep the Java defaults: null, zero or false.
 */
package m4bank.ru.icmplibrary.dto;

import java.util.Date;

import m4bank.ru.icmplibrary.operation.enums.CardEntryType;
import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;

/**
 * Результат операции на терминале, создается через Builder
 */
public class TransactionResultData {

    /**
     * The operation type the caller asked for, not one read from the response.
     */
    private final IcmpOperationType operationType;
    /**
     * Terminal status code from RESPONSE_STATUS_CODE, decoded from ASCII hex and trimmed; the
     * validator receives this same value.
     */
    private final String resultCode;
    /**
     * Host result code as ASCII text; null when the response lacks the tag.
     */
    private final String hostResultCode;
    private final String authorizationCode;
    /**
     * Taken from the REQUEST_REFERENCE tag of the response.
     */
    private final String rrn;
    private final String transactionNumber;
    private final String maskedCardNumber;
    private final String cardExpiryDate;
    private final String cardHolderName;
    /**
     * Optional status text from RESPONSE_STATUS_CODE_OPTIONAL, not a message the library writes
     * itself.
     */
    private final String errorMessage;
    /**
     * Date and time from the response, read in the default time zone; null when the date tag is
     * missing or cannot be parsed. The getter hands out this same Date instance.
     */
    private final Date operationDateTime;
    private final String terminalNumber;
    /**
     * The name from the response or, when that is absent, one derived from the first character of
     * the card BIN.
     */
    private final String paymentSystemName;
    /**
     * Authorized amount read as decimal digits; 0 when the response has no amount.
     */
    private final long amount;
    /**
     * Chosen by CardEntryType.getFromCode from the raw RESPONSE_CARD_TECHNOLOGY value.
     */
    private final CardEntryType cardEntryType;
    /**
     * True only for the three PIN methods of the CVM result.
     */
    private final boolean pinEntered;
    /**
     * True for a signature CVM result, or when the receipt callbacks report that a signature is
     * needed.
     */
    private final boolean sign;
    /**
     * TransactionResultBuilder does not set it, so it stays null unless the caller adds it to the
     * builder.
     */
    private final String receipt;

    private TransactionResultData(Builder builder) {
        this.operationType = builder.operationType;
        this.resultCode = builder.resultCode;
        this.hostResultCode = builder.hostResultCode;
        this.authorizationCode = builder.authorizationCode;
        this.rrn = builder.rrn;
        this.transactionNumber = builder.transactionNumber;
        this.maskedCardNumber = builder.maskedCardNumber;
        this.cardExpiryDate = builder.cardExpiryDate;
        this.cardHolderName = builder.cardHolderName;
        this.errorMessage = builder.errorMessage;
        this.operationDateTime = builder.operationDateTime;
        this.terminalNumber = builder.terminalNumber;
        this.paymentSystemName = builder.paymentSystemName;
        this.amount = builder.amount;
        this.cardEntryType = builder.cardEntryType;
        this.pinEntered = builder.pinEntered;
        this.sign = builder.sign;
        this.receipt = builder.receipt;
    }

    public IcmpOperationType getOperationType() {
        return operationType;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getRrn() {
        return rrn;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Date getOperationDateTime() {
        return operationDateTime;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public String getPaymentSystemName() {
        return paymentSystemName;
    }

    public long getAmount() {
        return amount;
    }

    public CardEntryType getCardEntryType() {
        return cardEntryType;
    }

    public boolean isPinEntered() {
        return pinEntered;
    }

    public boolean isSign() {
        return sign;
    }

    public String getReceipt() {
        return receipt;
    }

    /**
     * Setters return the builder for chaining and none of them checks its value; nothing has to be
     * set before build().
     */
    public static class Builder {
        private IcmpOperationType operationType;
        private String resultCode;
        private String hostResultCode;
        private String authorizationCode;
        private String rrn;
        private String transactionNumber;
        private String maskedCardNumber;
        private String cardExpiryDate;
        private String cardHolderName;
        private String errorMessage;
        private Date operationDateTime;
        private String terminalNumber;
        private String paymentSystemName;
        private long amount;
        private CardEntryType cardEntryType;
        private boolean pinEntered;
        private boolean sign;
        private String receipt;

        public Builder operationType(IcmpOperationType val) {
            operationType = val;
            return this;
        }

        public Builder resultCode(String val) {
            resultCode = val;
            return this;
        }

        public Builder hostResultCode(String val) {
            hostResultCode = val;
            return this;
        }

        public Builder authorizationCode(String val) {
            authorizationCode = val;
            return this;
        }

        public Builder rrn(String val) {
            rrn = val;
            return this;
        }

        public Builder transactionNumber(String val) {
            transactionNumber = val;
            return this;
        }

        public Builder maskedCardNumber(String val) {
            maskedCardNumber = val;
            return this;
        }

        public Builder cardExpiryDate(String val) {
            cardExpiryDate = val;
            return this;
        }

        public Builder cardHolderName(String val) {
            cardHolderName = val;
            return this;
        }

        public Builder errorMessage(String val) {
            errorMessage = val;
            return this;
        }

        public Builder operationDateTime(Date val) {
            operationDateTime = val;
            return this;
        }

        public Builder terminalNumber(String val) {
            terminalNumber = val;
            return this;
        }

        public Builder paymentSystemName(String val) {
            paymentSystemName = val;
            return this;
        }

        public Builder amount(long val) {
            amount = val;
            return this;
        }

        public Builder cardEntryType(CardEntryType val) {
            cardEntryType = val;
            return this;
        }

        public Builder pinEntered(boolean val) {
            pinEntered = val;
            return this;
        }

        public Builder sign(boolean val) {
            sign = val;
            return this;
        }

        public Builder receipt(String val) {
            receipt = val;
            return this;
        }

        /**
         * Each call makes a new, separate result from the builder values at that moment.
         */
        public TransactionResultData build() {
            return new TransactionResultData(this);
        }
    }
}
