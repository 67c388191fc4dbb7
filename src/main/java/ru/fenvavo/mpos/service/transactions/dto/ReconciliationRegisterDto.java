/*
 * Holds a reconciliation registration request: counters, phone time, login, session, an rtp string
 * and a list of terminal ids. The nested Builder collects values through chained setters, and
 * build hands the builder to the private constructor, which copies each field into a final field
 * read by plain getters. Unset ints read as 0 and unset references as null.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class ReconciliationRegisterDto extends DataTransferObject {

    private final int transactionNumber;
    private final int operationalDayNumber;
    private final String transactionPhoneTime;
    private final String login;
    private final String session;
    /**
     * Here rtp is a String supplied by the caller, whereas PaymentRegisterDto.getRTP returns a
     * fixed int; the two are not connected.
     */
    private final String rtp;
    private final List<String> TIDArray;

    private ReconciliationRegisterDto(Builder builder) {
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        transactionPhoneTime = builder.transactionPhoneTime;
        login = builder.login;
        session = builder.session;
        rtp = builder.rtp;
        // Stores the same list object that was passed to the builder. The final modifier fixes
        // only the reference, so the list contents can still change after build.
        TIDArray = builder.TIDArray;
    }

    public List<String> getTIDArray() {
        return TIDArray;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public int getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getRtp() {
        return rtp;
    }


    public static class Builder {

        private int transactionNumber;
        private int operationalDayNumber;
        private String transactionPhoneTime;
        private String login;
        private String session;
        private String rtp;
        private List<String> TIDArray;

        /**
         * Null is accepted and simply leaves getTIDArray returning null.
         */
        public Builder TIDArray(
                List<String> TIDArray
        ) {
            this.TIDArray = TIDArray;
            return this;
        }

        public Builder transactionNumber(int transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder operationalDayNumber(int operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return this;
        }

        public Builder transactionPhoneTime(String transactionPhoneTime) {
            this.transactionPhoneTime = transactionPhoneTime;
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

        public Builder rtp(String rtp) {
            this.rtp = rtp;
            return this;
        }

        public ReconciliationRegisterDto build() {
            return new ReconciliationRegisterDto(this);
        }
    }
}
