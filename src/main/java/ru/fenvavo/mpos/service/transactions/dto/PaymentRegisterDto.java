/*
 * Carries the data of one payment registration request, assembled through the nested Builder. A
 * caller sets fields on a Builder in any order and calls build, which passes the builder to the
 * private constructor; that constructor copies each builder field once. Fields that were never set
 * keep Java defaults: null for objects and Integer wrappers, 0 for transactionAmount. The getters
 * read the stored values back, except getRTP, which returns a fixed number that is not stored
 * anywhere.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.PIData;

public class PaymentRegisterDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final String cardReaderSerialNumber;
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    private final TransactionMoneyType transactionMoneyType;
    /**
     * Primitive long, so an unset amount reads back as 0 rather than null, unlike the Integer
     * counters above; zero and "not set" look the same to a reader.
     */
    private final long transactionAmount;
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final String gmt;
    private final PIData pIData;
    private IdentityCodeType identityCodeType;
    private final Currency transactionCurrency;
    private String email;
    private String ksn;
    private String pinKsn;
    private List<String> tidArray;

    /**
     * Private, so Builder.build is the only way to get an instance. Each builder field is read
     * once here, so setter calls made on the same builder after build do not change this DTO.
     * Referenced objects such as the list and PIData are shared, not duplicated.
     */
    private PaymentRegisterDto(Builder builder) {
        login = builder.login;
        session = builder.session;
        cardReaderSerialNumber = builder.cardReaderSerialNumber;
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        transactionMoneyType = builder.transactionMoneyType;
        transactionAmount = builder.transactionAmount;
        transactionCoordinates = builder.transactionCoordinates;
        transactionPhoneTime = builder.transactionPhoneTime;
        gmt = builder.gmt;
        pIData = builder.pIData;
        identityCodeType = builder.identityCodeType;
        transactionCurrency = builder.transactionCurrency;
        email = builder.email;
        ksn = builder.ksn;
        pinKsn = builder.pinKsn;
        // Keeps the caller's list reference as is, so changes made to that list after build show
        // through getTIDArray.
        tidArray = builder.tidArray;
    }
    public List<String> getTIDArray() {
        return tidArray;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getCardReaderSerialNumber() {
        return cardReaderSerialNumber;
    }

    /**
     * Returns 12 on every call; there is no field or builder setter behind it, so it cannot differ
     * between requests.
     */
    public int getRTP() {
        return 12;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public TransactionMoneyType getTransactionMoneyType() {
        return transactionMoneyType;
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

    public PIData getPIData() {
        return pIData;
    }

    public IdentityCodeType getIdentityCodeType() {
        return identityCodeType;
    }

    public String getEmail() {
        return email;
    }

    public Currency getTransactionCurrency() {
        return transactionCurrency;
    }

    public String getKsn() {
        return ksn;
    }

    public String getPinKsn() { return pinKsn; }

    /**
     * Mutable collector: each setter assigns one field and returns this so calls can chain, and
     * the last value set wins. build may be called more than once, and each call yields a separate
     * DTO holding the values current at that moment.
     */
    public static class Builder {

        private String login;
        private String session;
        private String cardReaderSerialNumber;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private TransactionMoneyType transactionMoneyType;
        private long transactionAmount;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private String gmt;
        private PIData pIData;
        private IdentityCodeType identityCodeType;
        private String email;
        private Currency transactionCurrency;
        private String ksn;
        private String pinKsn;
        private List<String> tidArray;

        public Builder tidArray(List<String> tidArray) {
            this.tidArray = tidArray;
            return this;
        }

        public Builder ksn(String ksn) {
            this.ksn = ksn;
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

        /**
         * Although named paymentType, this setter fills transactionMoneyType; the builder has no
         * setter under that field's own name.
         */
        public Builder paymentType(TransactionMoneyType transactionMoneyType) {
            this.transactionMoneyType = transactionMoneyType;
            return this;
        }

        /**
         * No sign or range check: a zero or negative amount is stored exactly as given.
         */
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

        public Builder pIData(PIData pIData) {
            this.pIData = pIData;
            return this;
        }

        public Builder identityCodeType(IdentityCodeType identityCodeType) {
            this.identityCodeType = identityCodeType;
            return this;
        }

        public Builder transactionCurrency(Currency transactionCurrency) {
            this.transactionCurrency = transactionCurrency;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        /**
         * Unlike the other setters, this one carries a set prefix; it still returns this, so it
         * chains the same way.
         */
        public Builder setPinKsn(String pinKsn) {this.pinKsn = pinKsn;return this; }
        /**
         * No field is required or validated. For example, new Builder().login("a").build() yields
         * a DTO whose session and transactionNumber are null and whose amount is 0.
         */
        public PaymentRegisterDto build() {
            return new PaymentRegisterDto(this);
        }

    }
}
