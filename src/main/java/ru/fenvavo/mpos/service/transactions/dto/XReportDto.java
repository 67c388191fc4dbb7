package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * X report: the totals of the open operational day, without closing it.
 */
public class XReportDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final String transactionPhoneTime;
    private final Integer operationDay;
    private final Integer transNum;

    public XReportDto(String login, String session, String transactionPhoneTime, Integer operationDay, Integer transNum) {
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
