/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). */
package ru.fenvavo.wangposprinterlibrary.dto;

/** A closed shift as stored in the fiscal module; header and footer texts are not kept (empty). */
public class ZReportRecord extends OperDbRecord {

    private final Long zNumber;
    private final Long zTotal;
    private final String firmFiscalNumber;
    private final String address;
    private final String firmName;
    private final String phoneNumber;
    private final String openDateAndTime;
    private final String closeDateAndTime;
    private final Long taxAmount;
    private final Long operationsQty;
    private final String currencyCode;

    public ZReportRecord(Long zNumber, Long zTotal, String firmFiscalNumber, String address, String firmName, String phoneNumber, String openDateAndTime, String closeDateAndTime, Long taxAmount, Long operationsQty, String currencyCode) {
        this.zNumber = zNumber;
        this.zTotal = zTotal;
        this.firmFiscalNumber = firmFiscalNumber;
        this.address = address;
        this.firmName = firmName;
        this.phoneNumber = phoneNumber;
        this.openDateAndTime = openDateAndTime;
        this.closeDateAndTime = closeDateAndTime;
        this.taxAmount = taxAmount;
        this.operationsQty = operationsQty;
        this.currencyCode = currencyCode;
    }

    public Long getzNumber() {
        return zNumber;
    }

    public Long getzTotal() {
        return zTotal;
    }

    public String getFirmFiscalNumber() {
        return firmFiscalNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getOpenDateAndTime() {
        return openDateAndTime;
    }

    public String getCloseDateAndTime() {
        return closeDateAndTime;
    }

    public Long getTaxAmount() {
        return taxAmount;
    }

    public Long getOperationsQty() {
        return operationsQty;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getHeader1() {
        return "";
    }

    public String getHeader2() {
        return "";
    }

    public String getHeader3() {
        return "";
    }

    public String getFooter1() {
        return "";
    }

    public String getFooter2() {
        return "";
    }

    public String getFooter3() {
        return "";
    }
}
