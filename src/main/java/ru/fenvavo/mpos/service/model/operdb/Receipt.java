/*
 * Holds one receipt as plain mutable data: operation, Z and fiscal numbers, operator, time,
 * currency, firm and terminal details, amounts, a bar code, a link, and three header and three
 * footer lines. An object is filled either through the all-fields constructor or through the
 * no-argument constructor plus setters. DaoSession registers the class with a ReceiptDao for
 * storage. The only logic is the Date overload of setReceiptTime, which turns a date into the
 * fixed text form kept in receiptTime.
 */
package ru.fenvavo.mpos.service.model.operdb;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Receipt {
    /**
     * A boxed Long that can be null, for example on an object made with the no-argument
     * constructor before an id is set.
     */
    private Long receiptId;
    private String receiptOperation;
    private Long receiptZNumber;
    private Long receiptFiscalNumber;
    private String receiptOperatorName;
    /**
     * Time is kept as text, not as a Date; the Date overload stores the yy/MM/dd/HH/mm/ss shape,
     * while the String overload stores whatever it is given without checking it.
     */
    private String receiptTime;
    private String receiptCurrencyName;
    private Long receiptNumber;
    private String receiptFirmName;
    private String receiptFirmFiscalNumber;
    /**
     * Amounts are whole, nullable Long values; this class does no rounding or scaling on them.
     */
    private Long receiptAmount;
    private Long receiptTaxAmount;
    private String receiptBarCode;
    private String receiptAddress;
    private String receiptPhoneNumber;
    private String receiptKkmNumber;
    private String receiptKkmRegNumber;
    private String receiptSamNumber;
    private String receiptTaxType;
    private String receiptWebServiceLink;

    /**
     * Three header lines and, below, three footer lines are separate nullable fields rather than a
     * list, so a fourth line needs a new field, a constructor parameter and an accessor pair.
     */
    private String receiptHeader1;
    private String receiptHeader2;
    private String receiptHeader3;

    private String receiptFooter1;
    private String receiptFooter2;
    private String receiptFooter3;

    /**
     * Assigns every field in parameter order; many neighbouring parameters share a type (Long or
     * String), so swapping two arguments still compiles, and callers must keep the exact order
     * shown.
     */
    public Receipt(Long receiptId, String receiptOperation,
            Long receiptZNumber, Long receiptFiscalNumber,
            String receiptOperatorName, String receiptTime,
            String receiptCurrencyName, Long receiptNumber,
            String receiptFirmName, String receiptFirmFiscalNumber,
            Long receiptAmount, Long receiptTaxAmount, String receiptBarCode,
            String receiptAddress, String receiptPhoneNumber,
            String receiptKkmNumber, String receiptKkmRegNumber,
            String receiptSamNumber, String receiptTaxType,
            String receiptWebServiceLink, String receiptHeader1,
            String receiptHeader2, String receiptHeader3, String receiptFooter1,
            String receiptFooter2, String receiptFooter3) {
        this.receiptId = receiptId;
        this.receiptOperation = receiptOperation;
        this.receiptZNumber = receiptZNumber;
        this.receiptFiscalNumber = receiptFiscalNumber;
        this.receiptOperatorName = receiptOperatorName;
        this.receiptTime = receiptTime;
        this.receiptCurrencyName = receiptCurrencyName;
        this.receiptNumber = receiptNumber;
        this.receiptFirmName = receiptFirmName;
        this.receiptFirmFiscalNumber = receiptFirmFiscalNumber;
        this.receiptAmount = receiptAmount;
        this.receiptTaxAmount = receiptTaxAmount;
        this.receiptBarCode = receiptBarCode;
        this.receiptAddress = receiptAddress;
        this.receiptPhoneNumber = receiptPhoneNumber;
        this.receiptKkmNumber = receiptKkmNumber;
        this.receiptKkmRegNumber = receiptKkmRegNumber;
        this.receiptSamNumber = receiptSamNumber;
        this.receiptTaxType = receiptTaxType;
        this.receiptWebServiceLink = receiptWebServiceLink;
        this.receiptHeader1 = receiptHeader1;
        this.receiptHeader2 = receiptHeader2;
        this.receiptHeader3 = receiptHeader3;
        this.receiptFooter1 = receiptFooter1;
        this.receiptFooter2 = receiptFooter2;
        this.receiptFooter3 = receiptFooter3;
    }

    /**
     * Leaves every field null; callers fill the object afterwards through the setters.
     */
    public Receipt() {
    }

    public Long getReceiptId() {
        return this.receiptId;
    }

    /**
     * Like every setter here, it stores the value with no validation, so a null id is accepted.
     */
    public void setReceiptId(Long receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptOperation() {
        return this.receiptOperation;
    }

    public void setReceiptOperation(String receiptOperation) {
        this.receiptOperation = receiptOperation;
    }

    public Long getReceiptZNumber() {
        return this.receiptZNumber;
    }

    public void setReceiptZNumber(Long receiptZNumber) {
        this.receiptZNumber = receiptZNumber;
    }

    public Long getReceiptFiscalNumber() {
        return this.receiptFiscalNumber;
    }

    public void setReceiptFiscalNumber(Long receiptFiscalNumber) {
        this.receiptFiscalNumber = receiptFiscalNumber;
    }

    public String getReceiptOperatorName() {
        return this.receiptOperatorName;
    }

    public void setReceiptOperatorName(String receiptOperatorName) {
        this.receiptOperatorName = receiptOperatorName;
    }

    public String getReceiptTime() {
        return this.receiptTime;
    }

    /**
     * A call with a literal null does not compile, because both overloads accept it; a cast to
     * String or Date picks one, and only the Date overload replaces null with the current time.
     */
    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    /**
     * Converts a date to text with a formatter built on each call, so no SimpleDateFormat instance
     * is shared between threads; the device's default time zone and locale apply.
     */
    public void setReceiptTime(Date receiptTime){
        Date fixedDate;
        // A null date is replaced by the current moment, so this overload never stores null.
        if(receiptTime==null)fixedDate = new Date();
        else fixedDate = receiptTime;
        // The pattern gives a two-digit year, month and day, then the 24-hour hour, minute and
        // second, each zero-padded and slash-separated. The result is 17 characters with no
        // century, so years a hundred apart look the same.
        SimpleDateFormat formater = new SimpleDateFormat("yy/MM/dd/HH/mm/ss");
        // The formatted text replaces any earlier value, including one set through the String
        // overload.
        this.receiptTime = formater.format(fixedDate);
    }

    public String getReceiptCurrencyName() {
        return this.receiptCurrencyName;
    }

    public void setReceiptCurrencyName(String receiptCurrencyName) {
        this.receiptCurrencyName = receiptCurrencyName;
    }

    public Long getReceiptNumber() {
        return this.receiptNumber;
    }

    public void setReceiptNumber(Long receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getReceiptFirmName() {
        return this.receiptFirmName;
    }

    public void setReceiptFirmName(String receiptFirmName) {
        this.receiptFirmName = receiptFirmName;
    }

    public String getReceiptFirmFiscalNumber() {
        return this.receiptFirmFiscalNumber;
    }

    public void setReceiptFirmFiscalNumber(String receiptFirmFiscalNumber) {
        this.receiptFirmFiscalNumber = receiptFirmFiscalNumber;
    }

    /**
     * Returns the stored boxed value, which is null if it was never set; unboxing it into a
     * primitive at the call site would throw NullPointerException.
     */
    public Long getReceiptAmount() {
        return this.receiptAmount;
    }

    public void setReceiptAmount(Long receiptAmount) {
        this.receiptAmount = receiptAmount;
    }

    public Long getReceiptTaxAmount() {
        return this.receiptTaxAmount;
    }

    public void setReceiptTaxAmount(Long receiptTaxAmount) {
        this.receiptTaxAmount = receiptTaxAmount;
    }

    public String getReceiptBarCode() {
        return this.receiptBarCode;
    }

    public void setReceiptBarCode(String receiptBarCode) {
        this.receiptBarCode = receiptBarCode;
    }

    public String getReceiptAddress() {
        return this.receiptAddress;
    }

    public void setReceiptAddress(String receiptAddress) {
        this.receiptAddress = receiptAddress;
    }

    public String getReceiptPhoneNumber() {
        return this.receiptPhoneNumber;
    }

    public void setReceiptPhoneNumber(String receiptPhoneNumber) {
        this.receiptPhoneNumber = receiptPhoneNumber;
    }

    public String getReceiptKkmNumber() {
        return this.receiptKkmNumber;
    }

    public void setReceiptKkmNumber(String receiptKkmNumber) {
        this.receiptKkmNumber = receiptKkmNumber;
    }

    public String getReceiptKkmRegNumber() {
        return this.receiptKkmRegNumber;
    }

    public void setReceiptKkmRegNumber(String receiptKkmRegNumber) {
        this.receiptKkmRegNumber = receiptKkmRegNumber;
    }

    public String getReceiptSamNumber() {
        return this.receiptSamNumber;
    }

    public void setReceiptSamNumber(String receiptSamNumber) {
        this.receiptSamNumber = receiptSamNumber;
    }

    public String getReceiptTaxType() {
        return this.receiptTaxType;
    }

    public void setReceiptTaxType(String receiptTaxType) {
        this.receiptTaxType = receiptTaxType;
    }

    public String getReceiptWebServiceLink() {
        return this.receiptWebServiceLink;
    }

    public void setReceiptWebServiceLink(String receiptWebServiceLink) {
        this.receiptWebServiceLink = receiptWebServiceLink;
    }

    public String getReceiptHeader1() {
        return this.receiptHeader1;
    }

    public void setReceiptHeader1(String receiptHeader1) {
        this.receiptHeader1 = receiptHeader1;
    }

    public String getReceiptHeader2() {
        return this.receiptHeader2;
    }

    public void setReceiptHeader2(String receiptHeader2) {
        this.receiptHeader2 = receiptHeader2;
    }

    public String getReceiptHeader3() {
        return this.receiptHeader3;
    }

    public void setReceiptHeader3(String receiptHeader3) {
        this.receiptHeader3 = receiptHeader3;
    }

    public String getReceiptFooter1() {
        return this.receiptFooter1;
    }

    public void setReceiptFooter1(String receiptFooter1) {
        this.receiptFooter1 = receiptFooter1;
    }

    public String getReceiptFooter2() {
        return this.receiptFooter2;
    }

    public void setReceiptFooter2(String receiptFooter2) {
        this.receiptFooter2 = receiptFooter2;
    }

    public String getReceiptFooter3() {
        return this.receiptFooter3;
    }

    public void setReceiptFooter3(String receiptFooter3) {
        this.receiptFooter3 = receiptFooter3;
    }
}
