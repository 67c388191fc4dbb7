/*
 * Holds the print settings shared by receipt and slip sets: the set and firm ids, an operation
 * name, and one boolean flag per field. The fields include operator name, amount, address, phone
 * number, currency name, and three header and three footer lines. Subclasses add their own flags
 * and implement accept. accept hands the set to a SetVisitor, and the operation string chooses
 * which builder returns the printer BaseConfiguration. An instance is filled either field by field
 * through the setters or copied at once from the database model class of the same name.
 */
package ru.fenvavo.mpos.service.hardware.fiscalcore;

import ru.fenvavo.wangposprinterlibrary.dto.BaseConfiguration;

/**
 * Abstract, so each concrete set supplies its own accept dispatch on operation.
 */
public abstract class BaseSet {
    protected long setId;
    protected long firmId;
    /**
     * Compared in the subclasses' accept as an exact, case-sensitive string such as "Z REPORT" or
     * "SLIP REPORT".
     */
    protected String operation;
    protected boolean operatorName;
    protected boolean fiscalNumber;
    protected boolean time;
    protected boolean number;
    protected boolean firmName;
    protected boolean firmFiscalNumber;
    protected boolean amount;
    protected boolean address;
    protected boolean phoneNumber;
    protected boolean currencyName;

    /**
     * Each header and footer flag is set independently; none implies another.
     */
    protected boolean header1;
    protected boolean header2;
    protected boolean header3;
    protected boolean footer1;
    protected boolean footer2;
    protected boolean footer3;

    /**
     * Leaves every flag false, both ids 0 and operation null, so setOperation must be called
     * before accept, because the subclasses switch on it.
     */
    public BaseSet() {
    }

    /**
     * Copies every shared field one to one from the database model, which must be non-null.
     * Subclass constructors call this first and then copy their own flags.
     */
    public BaseSet(ru.fenvavo.mpos.service.model.setdb.BaseSet receiptSetFromDb) {
        this.setId = receiptSetFromDb.getSetId();
        this.firmId = receiptSetFromDb.getFirmId();
        this.operation = receiptSetFromDb.getOperation();
        this.operatorName = receiptSetFromDb.isOperatorName();
        this.fiscalNumber = receiptSetFromDb.isFiscalNumber();
        this.time = receiptSetFromDb.isTime();
        this.number = receiptSetFromDb.isNumber();
        this.firmName = receiptSetFromDb.isFirmName();
        this.firmFiscalNumber = receiptSetFromDb.isFirmFiscalNumber();
        this.amount = receiptSetFromDb.isAmount();
        this.address = receiptSetFromDb.isAddress();
        this.phoneNumber = receiptSetFromDb.isPhoneNumber();
        this.currencyName = receiptSetFromDb.isCurrencyName();
        this.header1 = receiptSetFromDb.isHeader1();
        this.header2 = receiptSetFromDb.isHeader2();
        this.header3 = receiptSetFromDb.isHeader3();
        this.footer1 = receiptSetFromDb.isFooter1();
        this.footer2 = receiptSetFromDb.isFooter2();
        this.footer3 = receiptSetFromDb.isFooter3();
    }

    /**
     * Returns whatever the visitor method chosen for this set's operation builds. Each subclass
     * decides which methods its operations map to.
     */
    public abstract BaseConfiguration accept(SetVisitor setVisitor);

    public void setSetId(long setId) {
        this.setId = setId;
    }

    public void setFirmId(long firmId) {
        this.firmId = firmId;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOperatorName(boolean operatorName) {
        this.operatorName = operatorName;
    }

    public void setFiscalNumber(boolean fiscalNumber) {
        this.fiscalNumber = fiscalNumber;
    }

    public void setTime(boolean time) {
        this.time = time;
    }

    public void setNumber(boolean number) {
        this.number = number;
    }

    public void setFirmName(boolean firmName) {
        this.firmName = firmName;
    }

    public void setFirmFiscalNumber(boolean firmFiscalNumber) {
        this.firmFiscalNumber = firmFiscalNumber;
    }

    public void setAmount(boolean amount) {
        this.amount = amount;
    }

    public void setAddress(boolean address) {
        this.address = address;
    }

    public void setPhoneNumber(boolean phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCurrencyName(boolean currencyName) {
        this.currencyName = currencyName;
    }

    public void setHeader1(boolean header1) {
        this.header1 = header1;
    }

    public void setHeader2(boolean header2) {
        this.header2 = header2;
    }

    public void setHeader3(boolean header3) {
        this.header3 = header3;
    }

    public void setFooter1(boolean footer1) {
        this.footer1 = footer1;
    }

    public void setFooter2(boolean footer2) {
        this.footer2 = footer2;
    }

    public void setFooter3(boolean footer3) {
        this.footer3 = footer3;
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
}
