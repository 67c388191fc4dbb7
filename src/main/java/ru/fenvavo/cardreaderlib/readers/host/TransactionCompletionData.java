/*
 * Holds the outcome of a host transaction in fields that can be filled only through the nested
 * Builder. A caller chains setter calls, then build passes the builder to the private constructor,
 * which copies every value across. Fields never set keep Java defaults (null, 0 or false), except
 * resultCode, which starts at 1. Each getter returns its field unchanged, and toString prints only
 * the first twelve fields.
 */
package ru.fenvavo.cardreaderlib.readers.host;

import java.util.Date;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class TransactionCompletionData {
    /**
     * Код результата операции
     */
    private final int resultCode;
    /**
     * Код авторизации
     */
    private final String authorizationCode;
    /**
     * Уникальный идентификатор транзакции (Reference Retrieval Number)
     */
    private final String rrn;
    /**
     * Идентификатор транзакции
     */
    private final String transactionNumber;
    /**
     * Маскированный PAN
     */
    private final String maskedCardNumber;
    /**
     * Месяц и год срока действия
     */
    private final String cardExpiryDate;
    /**
     * Текст ошибки
     */
    private final String errorMessage;
    /**
     * Дата и время операции
     */
    private final Date operationDateTime;
    /**
     * Номер терминала
     */
    private final String terminalNumber;
    /**
     * Тип карты
     */
    private final String paymentSystemName;
    /**
     * HashCode номера карты
     */
    private final String cardNumberHash;
    /**
     * Идентификатор запроса, вернувшего данный ответ
     */
    private final int requestId;

    /**
     * Вид транзакции например "Оплата" или "Отмена" и тд
     */
    private final TransactionTypeHostReader transactionTypeHostReader;

    /**
     * Операция выполнена с использованием ПИН-кода
     */
    private final boolean pinEntered;

    /**
     * Подпись
     */
    private final boolean sign;

    /**
     * Тип считывания реквизитов карты
     */
    private final CardTransType cardEntryType;

    /**
     * Чек
     */
    private final String receipt;

    /** Имя и фамилия держателя карты */
    private final String cardHolderName;

    /** Код ошибки хоста эквайринга */
    private String hostResultCode;

    /**
     * Private, so build is the only way to create an instance. Each field takes the builder's
     * value at this moment, and the operationDateTime Date is stored by reference, not copied.
     */
    private TransactionCompletionData(Builder builder) {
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
     * Returns 1 if Builder.resultCode was never called, because that is the builder's starting
     * value.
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

    /**
     * Returned exactly as set on the builder; this class does no masking itself.
     */
    public String getMaskedCardNumber() {
        return this.maskedCardNumber;
    }

    public String getCardExpiryDate() {
        return this.cardExpiryDate;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Returns the same Date object the builder received, so any change made to it by another
     * holder shows here.
     */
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

    /**
     * Returns 0 when no request id was set on the builder.
     */
    public int getRequestId() {
        return this.requestId;
    }

    /**
     * Filled only by Builder.transactionTypeD200; null if that setter was not called.
     */
    public TransactionTypeHostReader getTransactionTypeHostReader() {
        return this.transactionTypeHostReader;
    }

    /**
     * False unless Builder.pinEntered(true) was called; isSign follows the same rule with
     * Builder.sign.
     */
    public boolean isPinEntered() {
        return this.pinEntered;
    }

    public boolean isSign() {
        return this.sign;
    }

    /**
     * Null unless Builder.cardEntryType was called.
     */
    public CardTransType getCardEntryType() {
        return this.cardEntryType;
    }

    public String getReceipt() {
        return this.receipt;
    }

    public String getCardHolderName() {
        return this.cardHolderName;
    }

    /**
     * Null unless Builder.hostResultCode was called. This is the only field not declared final,
     * but nothing in the class reassigns it after construction.
     */
    public String getHostResultCode() {
        return this.hostResultCode;
    }

    @Override
    public String toString() {
        // Covers only resultCode through requestId. transactionTypeHostReader, pinEntered, sign,
        // cardEntryType, receipt, cardHolderName and hostResultCode never appear, and null strings
        // print as 'null'.
        return "TransactionCompletionData{" + "resultCode=" + this.resultCode + ", authorizationCode='" + this.authorizationCode + '\'' + ", rrn='" + this.rrn + '\'' + ", transactionNumber='" + this.transactionNumber + '\'' + ", maskedCardNumber='" + this.maskedCardNumber + '\'' + ", cardExpiryDate='" + this.cardExpiryDate + '\'' + ", errorMessage='" + this.errorMessage + '\'' + ", operationDateTime=" + this.operationDateTime + ", terminalNumber='" + this.terminalNumber + '\'' + ", paymentSystemName='" + this.paymentSystemName + '\'' + ", cardNumberHash='" + this.cardNumberHash + '\'' + ", requestId=" + this.requestId + '}';
    }

    /**
     * Mutable and reusable: each setter overwrites its field and returns this for chaining. build
     * may be called repeatedly, and each call creates a new instance from the values current at
     * that moment.
     */
    public static class Builder {
        /**
         * Starts at 1, not 0, so a result built without calling resultCode reports 1.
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
        private int requestId;
        private TransactionTypeHostReader transactionTypeHostReader;
        private boolean pinEntered;
        private boolean sign;
        private CardTransType cardEntryType;
        private String receipt;
        private String cardHolderName;
        private String hostResultCode;

        /**
         * No setter is required, so build also works on a fresh builder and yields all defaults.
         */
        public Builder() {
        }

        public Builder resultCode(int val) {
            this.resultCode = val;
            return this;
        }

        /**
         * Setters do no validation: null, empty or malformed strings are stored as given and
         * returned unchanged by the getters.
         */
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
         * The only setter for transactionTypeHostReader; calling it again replaces the earlier
         * value.
         */
        public Builder transactionTypeD200(TransactionTypeHostReader val) {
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

        public Builder cardEntryType(CardTransType val) {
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
         * Passing null clears a host result code set earlier.
         */
        public Builder hostResultCode(String hostResultCode) {
            this.hostResultCode = hostResultCode;
            return this;
        }

        /**
         * Later setter calls on this builder do not change an instance already built, because the
         * constructor copies the values; a shared Date object is the exception.
         */
        public TransactionCompletionData build() {
            return new TransactionCompletionData(this);
        }
    }
}
