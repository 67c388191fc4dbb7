/*
 * Immutable set of values for registering a refund. It carries session, reader serial number,
 * transaction and original transaction numbers, amount, place and time, money type, identity code
 * type and currency, but no card track, PAN or PIN data. As with the card refund DTO, a nested
 * Builder gathers values through chained setters, and build() passes the builder to a private
 * constructor that copies each field. No field is validated; unset references stay null and the
 * amount defaults to 0.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

public class CardRefundRegisterDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final String cardReaderSerialNumber;
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    private final Integer originalTransactionNumber;
    private final Integer originalOperationalDayNumber;
    /**
     * A primitive long, so a builder that never calls transactionAmount produces 0 rather than
     * null.
     */
    private final long transactionAmount;
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final String gmt;
    private final Integer mobileTerminalId;
    private final TransactionMoneyType transactionMoneyType;
    /**
     * The only field not declared final, so the compiler does not enforce a single assignment.
     * Within this class it is assigned only in the constructor.
     */
    private IdentityCodeType identityCodeType;
    /**
     * The currency is held as a Currency object, whereas CardRefundDto carries a String
     * currencyCode. Code converting between the two DTOs must map one form to the other.
     */
    private final Currency transactionCurrency;
    /**
     * Reachable only from Builder.build(). Every builder field is copied one-to-one, so a new
     * field needs matching entries in the class, the builder and this constructor.
     */
    private CardRefundRegisterDto(Builder builder) {
            login = builder.login;
            session = builder.session;
            cardReaderSerialNumber = builder.cardReaderSerialNumber;
            transactionNumber = builder.transactionNumber;
            operationalDayNumber = builder.operationalDayNumber;
            originalTransactionNumber = builder.originalTransactionNumber;
            originalOperationalDayNumber = builder.originalOperationalDayNumber;
            transactionAmount = builder.transactionAmount;
            transactionCoordinates = builder.transactionCoordinates;
            transactionPhoneTime = builder.transactionPhoneTime;
            gmt = builder.gmt;
            mobileTerminalId = builder.mobileTerminalId;
            transactionMoneyType = builder.transactionMoneyType;
            identityCodeType = builder.identityCodeType;
            transactionCurrency = builder.transactionCurrency;
    }

    /**
     * Getters return the stored values unchanged. Any field whose builder setter was not called
     * yields null, except getTransactionAmount, which yields 0.
     */
    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getCardReaderSerialNumber() {
        return cardReaderSerialNumber;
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

    public long getTransactionAmount() {
        return transactionAmount;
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

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public TransactionMoneyType getTransactionMoneyType() {
        return transactionMoneyType;
    }

    public IdentityCodeType getIdentityCodeType() {
        return identityCodeType;
    }

    public Currency getTransactionCurrency() {
        return transactionCurrency;
    }

    /**
     * Mutable builder whose setters each return this for chaining. It can build several DTOs, and
     * each build() copies the current values, so later changes leave earlier results untouched.
     */
    public static class Builder {
        private String login;
        private String session;
        private String cardReaderSerialNumber;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private Integer originalTransactionNumber;
        private Integer originalOperationalDayNumber;
        /**
         * Starts at 0, and that value reaches the built DTO if transactionAmount is never called.
         */
        private long transactionAmount;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private String gmt;
        private Integer mobileTerminalId;
        private TransactionMoneyType transactionMoneyType;
        private IdentityCodeType identityCodeType;
        private Currency transactionCurrency;

        /**
         * Creates a builder with all reference fields null and the amount at 0.
         */
        public Builder() {
        }

        /**
         * A repeated call overwrites the earlier value; only the last value set before build() is
         * kept.
         */
        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder cardReaderSerialNumber(String cardReaderSerialNumber) {
            this.cardReaderSerialNumber = cardReaderSerialNumber;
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

        public Builder transactionAmount(long transactionAmount) {
            this.transactionAmount = transactionAmount;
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

        public Builder mobileTerminalId(Integer mobileTerminalId) {
            this.mobileTerminalId = mobileTerminalId;
            return this;
        }

        /**
         * The parameter is named paymentType, but the value is stored as transactionMoneyType and
         * read back with getTransactionMoneyType.
         */
        public Builder transactionMoneyType(TransactionMoneyType paymentType) {
            this.transactionMoneyType = paymentType;
            return this;
        }

        /**
         * identityCodeType and transactionCurrency are optional at this level. Nothing here checks
         * that either is set before build().
         */
        public Builder identityCodeType(IdentityCodeType identityCodeType) {
            this.identityCodeType = identityCodeType;
            return this;
        }

        public Builder transactionCurrency(Currency transactionCurrency) {
            this.transactionCurrency = transactionCurrency;
            return this;
        }

        /**
         * Returns a new CardRefundRegisterDto on every call without checking that any field was
         * set.
         */
        public CardRefundRegisterDto build() {
            return new CardRefundRegisterDto(this);
        }
    }
}
