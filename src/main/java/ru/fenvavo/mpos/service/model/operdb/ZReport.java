/*
 * Mutable holder for one Z report: the shift's number, total, tax amount and operation count, the
 * firm's fiscal number, name, address and phone, open and close dates, a currency code, and three
 * header and three footer lines. It is filled either by the 18-argument constructor or by the
 * no-argument constructor and setters, and each getter returns the field as set. Only the key is a
 * boxed Long, so the other numbers read as 0 when never set, while strings stay null.
 */
package ru.fenvavo.mpos.service.model.operdb;

/**
 * Entity for one closed shift (Z report), stored in table "zreport". Every column except the key
 * is NOT NULL.
 */
public class ZReport {

    /**
     * Boxed so it can be null on an object built with the no-argument constructor; every other
     * numeric field is primitive.
     */
    private Long zId;
    private long zNumber;
    private long zTotal;
    private String firmFiscalNumber;
    private String address;
    private String firmName;
    private String phoneNumber;
    /**
     * Open and close dates are plain strings; nothing here parses or checks their format, so
     * sorting or comparing them works on the text exactly as the caller supplied it.
     */
    private String openDate;
    private String closeDate;
    private long taxAmount;
    private long operationsQty;
    private String currencyCode;
    /**
     * Header and footer lines are three separate fields each, not a list, so a fourth line would
     * need a new field, accessors and constructor parameter.
     */
    private String header1;
    private String header2;
    private String header3;
    private String footer1;
    private String footer2;
    private String footer3;

    public ZReport() {
    }

    /**
     * Arguments must follow the field order exactly; long runs of neighbours share a type, so a
     * swapped pair such as openDate and closeDate, or zNumber and zTotal, compiles without error.
     */
    public ZReport(Long zId, long zNumber, long zTotal, String firmFiscalNumber, String address, String firmName, String phoneNumber, String openDate, String closeDate, long taxAmount, long operationsQty, String currencyCode, String header1, String header2, String header3, String footer1, String footer2, String footer3) {
        this.zId = zId;
        this.zNumber = zNumber;
        this.zTotal = zTotal;
        this.firmFiscalNumber = firmFiscalNumber;
        this.address = address;
        this.firmName = firmName;
        this.phoneNumber = phoneNumber;
        this.openDate = openDate;
        this.closeDate = closeDate;
        this.taxAmount = taxAmount;
        this.operationsQty = operationsQty;
        this.currencyCode = currencyCode;
        this.header1 = header1;
        this.header2 = header2;
        this.header3 = header3;
        this.footer1 = footer1;
        this.footer2 = footer2;
        this.footer3 = footer3;
    }

    /**
     * Under the JavaBeans naming rule the property derived from getZId is ZId, since its first two
     * letters are capitals, not zId as the field is named.
     */
    public Long getZId() {
        return zId;
    }

    public void setZId(Long zId) {
        this.zId = zId;
    }

    public long getZNumber() {
        return zNumber;
    }

    public void setZNumber(long zNumber) {
        this.zNumber = zNumber;
    }

    public long getZTotal() {
        return zTotal;
    }

    public void setZTotal(long zTotal) {
        this.zTotal = zTotal;
    }

    public String getFirmFiscalNumber() {
        return firmFiscalNumber;
    }

    public void setFirmFiscalNumber(String firmFiscalNumber) {
        this.firmFiscalNumber = firmFiscalNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public long getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(long taxAmount) {
        this.taxAmount = taxAmount;
    }

    public long getOperationsQty() {
        return operationsQty;
    }

    public void setOperationsQty(long operationsQty) {
        this.operationsQty = operationsQty;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getHeader1() {
        return header1;
    }

    public void setHeader1(String header1) {
        this.header1 = header1;
    }

    public String getHeader2() {
        return header2;
    }

    public void setHeader2(String header2) {
        this.header2 = header2;
    }

    public String getHeader3() {
        return header3;
    }

    public void setHeader3(String header3) {
        this.header3 = header3;
    }

    public String getFooter1() {
        return footer1;
    }

    public void setFooter1(String footer1) {
        this.footer1 = footer1;
    }

    public String getFooter2() {
        return footer2;
    }

    public void setFooter2(String footer2) {
        this.footer2 = footer2;
    }

    public String getFooter3() {
        return footer3;
    }

    public void setFooter3(String footer3) {
        this.footer3 = footer3;
    }
}
