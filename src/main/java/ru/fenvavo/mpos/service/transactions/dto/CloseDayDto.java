/*
 * Immutable carrier of a day-close request: the session, the phone's time of the request, and the
 * operational day and transaction number, all set once by the constructor and never checked.
 * XReportDto extends it without adding fields, so both requests carry the same data.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Closing of the operational day (with its reconciliation report).
 */
public class CloseDayDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final String transactionPhoneTime;
    /**
     * These are boxed Integers, so a missing day or number stays null rather than zero.
     */
    private final Integer operationDay;
    private final Integer transNum;

    public CloseDayDto(String login, String session, String transactionPhoneTime, Integer operationDay, Integer transNum) {
        this.login = login;
        this.session = session;
        this.transactionPhoneTime = transactionPhoneTime;
        this.operationDay = operationDay;
        this.transNum = transNum;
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

    public Integer getOperationDay() {
        return operationDay;
    }

    public Integer getTransNum() {
        return transNum;
    }
}
