/*
 * Identifies one transaction for a reconciliation details request by operational day, transaction
 * number and mobile terminal, all fixed at construction. Login, session and phone time are
 * attached later through setters and read back as null until set. Unlike the other request objects
 * here, it doesn't extend DataTransferObject.
 */
package ru.fenvavo.mpos.service.transactions.dto;

public class GetReconciliationDetailsDto {
    private final int operationalDayNumber;
    private final int transactionNumber;
    private final Integer mobileTerminalId;
    private String login;
    private String session;
    private String transactionPhoneTime;

    /**
     * The int mobileTerminalId is autoboxed into the Integer field, so getMobileTerminalId never
     * returns null for an object made here.
     */
    public GetReconciliationDetailsDto(int operationalDayNumber, int transactionNumber, int mobileTerminalId) {
        this.operationalDayNumber = operationalDayNumber;
        this.transactionNumber = transactionNumber;
        this.mobileTerminalId = mobileTerminalId;
    }

    public int getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setTransactionPhoneTime(String transactionPhoneTime) {
        this.transactionPhoneTime = transactionPhoneTime;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }
}
