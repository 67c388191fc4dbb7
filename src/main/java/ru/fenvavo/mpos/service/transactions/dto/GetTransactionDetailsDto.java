/*
 * Identifies one operation by its day and transaction number, fixed at construction, plus an
 * optional terminal id. Login, session and the phone's request time stay null until the setters
 * fill them, so the object is completed in a second step.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * One operation by its day and number (and the device that made it, if positive); the service adds the session.
 */
public class GetTransactionDetailsDto extends DataTransferObject {

    /**
     * These are primitive ints, so a missing day or number cannot be expressed; mobileTerminalId
     * is boxed and may be null.
     */
    private final int operationalDayNumber;
    private final int transactionNumber;
    private final Integer mobileTerminalId;
    /**
     * These fields are mutable, unlike the identity fields above, so the same object can receive
     * session data after it is built.
     */
    private String login;
    private String session;
    private String transactionPhoneTime;

    public GetTransactionDetailsDto(int operationalDayNumber, int transactionNumber, Integer mobileTerminalId) {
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

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public void setTransactionPhoneTime(String transactionPhoneTime) {
        this.transactionPhoneTime = transactionPhoneTime;
    }
}
