/*
 * Holds the fields of a reconciliation confirmation: transaction and operational-day counters,
 * phone time, login and session, host response code, terminal id, receipt and a status. Values
 * enter only through the nested Builder, whose build passes itself to the private constructor;
 * that constructor copies each value into a final field, and the getters read them back. The
 * counters and status are primitive int, so any left unset read as 0.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class ReconciliationConfirmDto extends DataTransferObject {

    private final int transactionNumber;
    private final int operationalDayNumber;
    private final String transactionPhoneTime;
    private final String login;
    private final String session;
    private final String hostResponseCode;
    private final String terminalId;
    private final String terminalReceipt;
    /**
     * No allowed set of values is enforced here; any int given to the builder, including a
     * negative one, is kept as is.
     */
    private final int status;

    /**
     * Reads the builder once, so setter calls on the same builder after build only affect later
     * builds.
     */
    private ReconciliationConfirmDto(Builder builder) {
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        transactionPhoneTime = builder.transactionPhoneTime;
        login = builder.login;
        session = builder.session;
        hostResponseCode = builder.hostResponseCode;
        terminalId = builder.terminalId;
        terminalReceipt = builder.terminalReceipt;
        status = builder.status;
    }

    public int getStatus() {
        return status;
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

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalReceipt() {
        return terminalReceipt;
    }

    public static class Builder {

        private int transactionNumber;
        private int operationalDayNumber;
        private String transactionPhoneTime;
        private String login;
        private String session;
        private String hostResponseCode;
        private String terminalId;
        private String terminalReceipt;
        private int status;

        /**
         * The int setters take primitives, so a caller cannot pass null; leaving a setter out
         * gives 0.
         */
        public Builder status(
                int status
        ) {
            this.status = status;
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

        public Builder hostResponseCode(String hostResponseCode) {
            this.hostResponseCode = hostResponseCode;
            return this;
        }

        public Builder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public Builder terminalReceipt(String terminalReceipt) {
            this.terminalReceipt = terminalReceipt;
            return this;
        }

        /**
         * Nothing is checked before construction: a DTO built from an empty builder has null
         * strings and 0 for every number.
         */
        public ReconciliationConfirmDto build() {
            return new ReconciliationConfirmDto(this);
        }

    }
}
