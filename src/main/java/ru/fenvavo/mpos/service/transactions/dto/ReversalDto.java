/*
 * Describes a reversal request: counters for this request, counters of the original transaction it
 * refers to, amount and currency, location and time, card details, an auto-reversal flag,
 * interaction and PI data types, terminal id and host response code. A caller fills the nested
 * Builder and calls build, which passes the builder to the constructor. The constructor copies
 * each value once into a final field, and the getters return those values unchanged. Unset Integer
 * and Boolean fields read back null, while the long amount reads back 0.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class ReversalDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    /**
     * Kept apart from transactionNumber and operationalDayNumber. Each pair is copied from its own
     * builder fields, so setting one pair never fills the other.
     */
    private final Integer originalOperationalDayNumber;
    private final Integer originalTransactionNumber;
    /**
     * Passed through exactly as given, with no unit conversion or sign check; it defaults to 0 if
     * never set.
     */
    private final long transactionAmount;
    /**
     * currencyCode and transactionCurrency are independent fields with separate setters, so a
     * caller needing both must set both.
     */
    private final String currencyCode;
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final String gmt;
    private final String pan;
    private final String cardMethod;
    /**
     * Boolean wrapper, so getAutoReversal returns null when the builder setter was never called;
     * unboxing that null into a boolean throws NullPointerException.
     */
    private final Boolean autoReversal;
    private final TransactionMoneyInteractionType transactionMoneyInteractionType;
    private final PIDataType piDataType;
    private final Currency transactionCurrency;
    private final String TID;
    private final String hostResponseCode;

    /**
     * Protected rather than private, so a subclass can also construct from a Builder. The builder
     * is read once, so later builder changes do not alter this instance.
     */
    protected ReversalDto(Builder builder) {
        login = builder.login;
        session = builder.session;
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        originalOperationalDayNumber = builder.originalOperationalDayNumber;
        originalTransactionNumber = builder.originalTransactionNumber;
        transactionAmount = builder.transactionAmount;
        currencyCode = builder.currencyCode;
        transactionCoordinates = builder.transactionCoordinates;
        transactionPhoneTime = builder.transactionPhoneTime;
        gmt = builder.gmt;
        pan = builder.pan;
        cardMethod = builder.cardMethod;
        autoReversal = builder.autoReversal;
        transactionMoneyInteractionType = builder.transactionMoneyInteractionType;
        piDataType = builder.piDataType;
        transactionCurrency = builder.transactionCurrency;
        TID = builder.TID;
        hostResponseCode = builder.hostResponseCode;
    }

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

    public long getTransactionAmount() {
        return transactionAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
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

    public String getPan() {
        return pan;
    }

    public String getCardMethod() {
        return cardMethod;
    }

    public Boolean getAutoReversal() {
        return autoReversal;
    }

    public Integer getOriginalTransactionNumber() {
        return originalTransactionNumber;
    }

    public Integer getOriginalOperationalDayNumber() {
        return originalOperationalDayNumber;
    }

    public TransactionMoneyInteractionType getTransactionMoneyInteractionType() {
        return transactionMoneyInteractionType;
    }

    public PIDataType getPiDataType() {
        return piDataType;
    }

    public Currency getTransactionCurrency() {
        return transactionCurrency;
    }

    public String getTID() {
        return TID;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    /**
     * Setters may be called in any order and repeatedly; the last value wins, and each one returns
     * this for chaining.
     */
    public static class Builder {

        private String login;
        private String session;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private Integer originalOperationalDayNumber;
        private Integer originalTransactionNumber;
        private long transactionAmount;
        private String currencyCode;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private String gmt;
        private String pan;
        private String cardMethod;
        private Boolean autoReversal;
        private TransactionMoneyInteractionType transactionMoneyInteractionType;
        private PIDataType piDataType;
        private Currency transactionCurrency;
        private String TID;
        private String hostResponseCode;

        /**
         * Setter names match the field names exactly, including the upper-case TID.
         */
        public Builder TID(String TID) {
            this.TID = TID;
            return this;
        }

        public Builder hostResponseCode(String hostResponseCode) {
            this.hostResponseCode = hostResponseCode;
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

        public Builder transactionAmount(long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder currencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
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

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        public Builder autoReversal(Boolean autoReversal) {
            this.autoReversal = autoReversal;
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

        public Builder transactionMoneyInteractionType(TransactionMoneyInteractionType transactionMoneyInteractionType) {
            this.transactionMoneyInteractionType = transactionMoneyInteractionType;
            return this;
        }

        public Builder piDataType(PIDataType piDataType) {
            this.piDataType = piDataType;
            return this;
        }

        public Builder transactionCurrency(Currency transactionCurrency) {
            this.transactionCurrency = transactionCurrency;
            return this;
        }

        /**
         * Nothing is required or validated. For example, a builder given only login and pan builds
         * a reversal whose transactionAmount is 0 and whose originalTransactionNumber is null.
         */
        public ReversalDto build() {
            return new ReversalDto(this);
        }
    }
}
