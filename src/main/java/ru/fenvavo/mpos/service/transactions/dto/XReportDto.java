package ru.fenvavo.mpos.service.transactions.dto;

/**
 * X report: the totals of the open operational day, without closing it. It carries the same data as
 * a day close.
 */
public class XReportDto extends CloseDayDto {

    public XReportDto(String login, String session, String transactionPhoneTime, Integer operationDay, Integer transNum) {
        super(login, session, transactionPhoneTime, operationDay, transNum);
    }
}
