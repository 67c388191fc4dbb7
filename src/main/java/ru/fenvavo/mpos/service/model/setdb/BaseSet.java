/*
 * Holds the per-operation print settings common to every settings "set": the set, firm and
 * operation identifiers plus a flag for each receipt field, such as time, amount, address and the
 * three header and footer lines. Flag setters take the long stored in the database and turn it
 * into a boolean through parse, and the getters return the booleans. ReceiptSet and SlipSet extend
 * this class with their own flags and read the protected fields directly in toString.
 */
package ru.fenvavo.mpos.service.model.setdb;

/**
 * Abstract and with no abstract members, so it is only created through a subclass.
 */
public abstract class BaseSet {

    /**
     * setId, firmId and operation are stored as given. Every other field is a boolean flag that is
     * written only through parse.
     */
    protected long setId;
    protected long firmId;
    protected String operation;
    protected boolean operatorName;
    protected boolean fiscalNumber;
    protected boolean time;
    protected boolean amount;
    protected boolean address;
    protected boolean phoneNumber;
    protected boolean firmName;
    protected boolean firmFiscalNumber;
    protected boolean currencyName;
    protected boolean number;
    protected boolean header1;
    protected boolean header2;
    protected boolean header3;
    protected boolean footer1;
    protected boolean footer2;
    protected boolean footer3;

    public void setSetId(long setId) {
        this.setId = setId;
    }

    public void setFirmId(long firmId) {
        this.firmId = firmId;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    /**
     * Each flag setter takes a long, not a boolean, and passes it to parse.
     */
    public void setOperatorName(long input) {
        operatorName = parse(input);
    }

    public void setFiscalNumber(long input) {
        fiscalNumber = parse(input);
    }

    public void setTime(long input) {
        time = parse(input);
    }

    public void setNumber(long input) {
        number = parse(input);
    }

    public void setFirmName(long input) {
        firmName = parse(input);
    }

    public void setFirmFiscalNumber(long input) {
        firmFiscalNumber = parse(input);
    }

    public void setAmount(long input) {
        amount = parse(input);
    }

    public void setAddress(long input) {
        address = parse(input);
    }

    public void setPhoneNumber(long input) {
        phoneNumber = parse(input);
    }

    public void setCurrencyName(long input) {
        currencyName = parse(input);
    }

    public void setHeader1(long input) {
        header1 = parse(input);
    }

    public void setHeader2(long input) {
        header2 = parse(input);
    }

    public void setHeader3(long input) {
        header3 = parse(input);
    }

    public void setFooter1(long input) {
        footer1 = parse(input);
    }

    public void setFooter2(long input) {
        footer2 = parse(input);
    }

    public void setFooter3(long input) {
        footer3 = parse(input);
    }

    public long getSetId() {
        return setId;
    }

    public long getFirmId() {
        return firmId;
    }

    public String getOperation() {
        return operation;
    }

    public boolean isOperatorName() {
        return operatorName;
    }

    public boolean isFiscalNumber() {
        return fiscalNumber;
    }

    public boolean isTime() {
        return time;
    }

    public boolean isNumber() {
        return number;
    }

    public boolean isFirmName() {
        return firmName;
    }

    public boolean isFirmFiscalNumber() {
        return firmFiscalNumber;
    }

    public boolean isAmount() {
        return amount;
    }

    public boolean isAddress() {
        return address;
    }

    public boolean isPhoneNumber() {
        return phoneNumber;
    }

    public boolean isCurrencyName() {
        return currencyName;
    }

    public boolean isHeader1() {
        return header1;
    }

    public boolean isHeader2() {
        return header2;
    }

    public boolean isHeader3() {
        return header3;
    }

    public boolean isFooter1() {
        return footer1;
    }

    public boolean isFooter2() {
        return footer2;
    }

    public boolean isFooter3() {
        return footer3;
    }

    /**
     * Any nonzero value counts as true, so 1, 2 and -1 all give true and only 0 gives false.
     * Subclasses can override this method to change the rule for every flag setter at once.
     */
    protected boolean parse(long input) {
        return input != 0;
    }

}
