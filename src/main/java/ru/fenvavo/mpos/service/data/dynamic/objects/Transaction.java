/*
 * Serializable record of one payment operation as the app shows and prints it: card, amount,
 * status, contact, merchant and fiscal-printer details, each held in a field with a plain getter
 * and setter. The transaction date is the only field copied on the way in and out. It drives three
 * formatted views: date, time, and the date-time used by toString. So it must be set before any of
 * them is read. Status can be stored directly or converted from an integer or string code through
 * OperationStatus.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every reference field starts null until its setter is called; errorStatus is the only primitive
 * and so always holds a number.
 */
public class Transaction implements Serializable {

    /**
     * Never handed out directly: setDate and getDate copy it through getTime(), so a caller cannot
     * change the stored instant by mutating a Date it passed in or got back.
     */
    private Date date;
    private Long amount;
    private Integer operationalDayNumber;
    private Integer transactionNumber;
    private String maskedPan;
    private String authorizationCode;
    private String currency3DigitCode;
    private Integer mobileTerminalId;
    private String additionalAuthorizationCode;
    private String checkNumber;
    /**
     * This and the other Boolean wrappers can be null as well as true or false; unboxing a null
     * one into a boolean throws NullPointerException.
     */
    private Boolean fiscalCheckPrinted;
    private String cardType;
    private String transactionType;
    private String cardHolderName;
    private String cardExpiryDate;
    private String rrn;
    private String exid;                               //externalId
    private Long amountAvailableToBeRefunded;
    private Boolean hasOrder;
    /**
     * Being an int it has no unset state; a new Transaction holds 0 here.
     */
    private int errorStatus;
    private String email;
    private String phone;
    private String check;
    /**
     * Written by setOperationStatus and by both setStatus overloads; whichever call runs last
     * decides the stored value.
     */
    private OperationStatus operationStatus;
    private String goodsName;
    private String externalMerchantName;               //name of merchant
    private String externalMerchantAddress;
    private String externalTerminalId;
    private String externalMerchantId;
    private AccessShowOperations accessShowOperations;
    private PIDataType piDataType;
    private String piName;

    private String printerDocNumber;
    private String printerCheckNumber;
    /**
     * Unlike date, this is stored and returned as the caller's own Date object, with no copy, so
     * changes to that object show up here.
     */
    private Date printerDate;
    private String printerInn;
    private String printerSerialNumber;
    private Boolean accessPrinting;
    private Boolean fiscalPrinting;
    private String receipt;

    /**
     * Patterns for the formatted views: two-digit day, month and year; 24-hour hours and minutes;
     * and both together plus seconds. For example, 9:05:30 in the evening renders as 21:05 in the
     * time view and ends in 21:05:30 in the full one.
     */
    private static final String VIEW_DATE_FORMAT = "dd.MM.yy";
    private static final String VIEW_TIME_FORMAT = "HH:mm";
    private static final String VIEW_DATE_TIME_FORMAT = "dd.MM.yy HH:mm:ss";

    /**
     * Leaves every field except errorStatus null; callers fill the object through the setters.
     */
    public Transaction() {
        this.errorStatus = 0;
    }

    public String getExternalMerchantName() {
        return externalMerchantName;
    }

    public void setExternalMerchantName(final String externalMerchantName) {
        this.externalMerchantName = externalMerchantName;
    }

    public String getExternalMerchantAddress() {
        return externalMerchantAddress;
    }

    public void setExternalMerchantAddress(final String externalMerchantAddress) {
        this.externalMerchantAddress = externalMerchantAddress;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public void setExternalTerminalId(final String externalTerminalId) {
        this.externalTerminalId = externalTerminalId;
    }

    public String getExternalMerchantId() {
        return externalMerchantId;
    }

    public void setExternalMerchantId(final String externalMerchantId) {
        this.externalMerchantId = externalMerchantId;
    }

    public int getErrorStatus() {
        return errorStatus;
    }

    public void setErrorStatus(final int errorStatus) {
        this.errorStatus = errorStatus;
    }

    /**
     * Returns a fresh Date built from the stored millisecond value; calling it before setDate
     * fails because date is still null.
     */
    public Date getDate() {
        return new Date(date.getTime());
    }

    /**
     * Copies the argument so later changes to it do not reach this object; a null argument fails
     * at getTime().
     */
    public void setDate(final Date date) {
        this.date = new Date(date.getTime());
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(final Long amount) {
        this.amount = amount;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public void setOperationalDayNumber(final Integer operationalDayNumber) {
        this.operationalDayNumber = operationalDayNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(final Integer transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(final String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(final String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getCurrency3DigitCode() {
        return currency3DigitCode;
    }

    public void setCurrency3DigitCode(final String currency3DigitCode) {
        this.currency3DigitCode = currency3DigitCode;
    }


    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public void setMobileTerminalId(final Integer mobileTerminalId) {
        this.mobileTerminalId = mobileTerminalId;
    }

    public String getAdditionalAuthorizationCode() {
        return additionalAuthorizationCode;
    }

    public void setAdditionalAuthorizationCode(final String additionalAuthorizationCode) {
        this.additionalAuthorizationCode = additionalAuthorizationCode;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(final String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public Boolean getFiscalCheckPrinted() {
        return fiscalCheckPrinted;
    }

    public void setFiscalCheckPrinted(final Boolean fiscalCheckPrinted) {
        this.fiscalCheckPrinted = fiscalCheckPrinted;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(final String cardType) {
        this.cardType = cardType;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(final String transactionType) {
        this.transactionType = transactionType;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(final String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    public void setCardExpiryDate(final String cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }

    /**
     * Formats with a new SimpleDateFormat on each call, so no formatter instance is shared between
     * threads; the pattern is applied in the JVM default time zone and locale. It requires date to
     * have been set.
     */
    public String getTransactionDate() {
        return new SimpleDateFormat(VIEW_DATE_FORMAT).format(date);
    }

    /**
     * Same approach as getTransactionDate with the hour-minute pattern; seconds are dropped, so
     * 14:07:59 shows as 14:07.
     */
    public String getTransactionTime() {
        return new SimpleDateFormat(VIEW_TIME_FORMAT).format(date);
    }

    public Long getAmountAvailableToBeRefunded() {
        return amountAvailableToBeRefunded;
    }

    public void setAmountAvailableToBeRefunded(final Long amountAvailableToBeRefunded) {
        this.amountAvailableToBeRefunded = amountAvailableToBeRefunded;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(final String rrn) {
        this.rrn = rrn;
    }

    public OperationStatus getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(final OperationStatus operationStatus) {
        this.operationStatus = operationStatus;
    }

    /**
     * Sets operationStatus from a raw Integer code by passing it to
     * OperationStatus.statusFromIntegerCode and storing whatever comes back, replacing any status
     * set earlier.
     */
    public void setStatus(final Integer status) {
        operationStatus = OperationStatus.statusFromIntegerCode(status);
    }

    /**
     * String counterpart of the Integer overload, converting through
     * OperationStatus.statusFromStringCode.
     */
    public void setStatus(final String status) {
        operationStatus = OperationStatus.statusFromStringCode(status);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(final String check) {
        this.check = check;
    }

    public Boolean getHasOrder() {
        return hasOrder;
    }

    public void setHasOrder(final Boolean hasOrder) {
        this.hasOrder = hasOrder;
    }

    public String getPrinterDocNumber() {
        return printerDocNumber;
    }

    public void setPrinterDocNumber(final String printerDocNumber) {
        this.printerDocNumber = printerDocNumber;
    }

    public String getPrinterCheckNumber() {
        return printerCheckNumber;
    }

    public void setPrinterCheckNumber(final String printerCheckNumber) {
        this.printerCheckNumber = printerCheckNumber;
    }

    public Date getPrinterDate() {
        return printerDate;
    }

    public void setPrinterDate(final Date printerDate) {
        this.printerDate = printerDate;
    }

    public String getPrinterInn() {
        return printerInn;
    }

    public void setPrinterInn(final String printerInn) {
        this.printerInn = printerInn;
    }

    public String getPrinterSerialNumber() {
        return printerSerialNumber;
    }

    public void setPrinterSerialNumber(final String printerSerialNumber) {
        this.printerSerialNumber = printerSerialNumber;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(final String goodsName) {
        this.goodsName = goodsName;
    }

    public Boolean getAccessPrinting() {
        return accessPrinting;
    }

    public void setAccessPrinting(final Boolean accessPrinting) {
        this.accessPrinting = accessPrinting;
    }

    public Boolean getFiscalPrinting() {
        return fiscalPrinting;
    }

    public void setFiscalPrinting(final Boolean fiscalPrinting) {
        this.fiscalPrinting = fiscalPrinting;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(final String receipt) {
        this.receipt = receipt;
    }

    public String getPiName() {
        return piName;
    }

    public void setPiName(final String piName) {
        this.piName = piName;
    }

    public String getExid() {
        return exid;
    }

    public void setExid(final String exid) {
        this.exid = exid;
    }

    public AccessShowOperations getAccessShowOperations() {
        return accessShowOperations;
    }

    public void setAccessShowOperations(final AccessShowOperations accessShowOperations) {
        this.accessShowOperations = accessShowOperations;
    }

    public PIDataType getPiDataType() {
        return piDataType;
    }

    public void setPiDataType(final PIDataType piDataType) {
        this.piDataType = piDataType;
    }

    @Override
    public String toString() {
        // Joins the full date-time view and the raw amount with one space. A null amount prints as
        // the text null, while an unset date makes the call fail.
        return new SimpleDateFormat(VIEW_DATE_TIME_FORMAT).format(date) + " " + amount;
    }
}
