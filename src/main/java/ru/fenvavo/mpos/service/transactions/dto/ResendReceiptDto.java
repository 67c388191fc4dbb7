/*
 * Identifies the operation whose receipt goes out again by its day, number and terminal id, with
 * the target e-mail and phone. These are fixed at construction, while login and session are filled
 * in later through setters.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Sends the receipt of an operation again, to the given e-mail and/or phone.
 */
public class ResendReceiptDto extends DataTransferObject {

    private final Integer operationalDayNumber;
    private final Integer transactionNumber;
    private final Integer mobileTerminalId;
    /**
     * Both are stored as given and either may be null; this class does not require at least one of
     * them.
     */
    private final String email;
    private final String phone;
    /**
     * These are mutable and stay null until setLogin and setSession are called, unlike the final
     * fields above.
     */
    private String login;
    private String session;

    public ResendReceiptDto(Integer operationalDayNumber, Integer transactionNumber, Integer mobileTerminalId, String email, String phone) {
        this.operationalDayNumber = operationalDayNumber;
        this.transactionNumber = transactionNumber;
        this.mobileTerminalId = mobileTerminalId;
        this.email = email;
        this.phone = phone;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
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
}
