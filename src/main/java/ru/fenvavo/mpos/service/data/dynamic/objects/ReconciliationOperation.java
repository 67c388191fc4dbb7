/*
 * Holds one reconciliation operation record: its date, day and transaction numbers, two terminal
 * ids, status text, payment instrument data type and receipt text. Each setter returns this, so a
 * record can be filled in one chained expression. Because the class is Serializable, a record can
 * go through Java serialization, which also serializes the Date and PIDataType it holds.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.io.Serializable;
import java.util.Date;

public class ReconciliationOperation implements Serializable {

    /**
     * Every field is a reference type and starts as null, and no setter has to be called before
     * the getters are used.
     */
    private Date date;
    private Integer operationalDayNumber;
    private Integer transactionNumber;
    private Integer mobileTerminalId;
    private String status;
    private String descriptionStatus;
    private PIDataType piDataType;
    private String terminalReceipt;
    /**
     * Kept separate from mobileTerminalId, and each is set and read through its own accessors.
     */
    private Integer termianlId;

    public Date getDate() {
        return date;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that Date show up in this
     * record.
     */
    public ReconciliationOperation setDate(final Date date) {
        this.date = date;
        return this;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public ReconciliationOperation setOperationalDayNumber(Integer operationalDayNumber) {
        this.operationalDayNumber = operationalDayNumber;
        return this;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public ReconciliationOperation setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber = transactionNumber;
        return this;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public ReconciliationOperation setMobileTerminalId(Integer mobileTerminalId) {
        this.mobileTerminalId = mobileTerminalId;
        return this;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Status and its description are stored as plain strings, and nothing here converts them to
     * OperationStatus.
     */
    public ReconciliationOperation setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getDescriptionStatus() {
        return descriptionStatus;
    }

    public ReconciliationOperation setDescriptionStatus(String descriptionStatus) {
        this.descriptionStatus = descriptionStatus;
        return this;
    }

    public PIDataType getPiDataType() {
        return piDataType;
    }

    public ReconciliationOperation setPiDataType(PIDataType piDataType) {
        this.piDataType = piDataType;
        return this;
    }

    public Integer getTermianlId() {
        return termianlId;
    }

    /**
     * Returns this for chaining like the other setters, as in new
     * ReconciliationOperation().setTermianlId(5).setStatus(s).
     */
    public ReconciliationOperation setTermianlId(Integer termianlId) {
        this.termianlId = termianlId;
        return this;
    }

    public String getTerminalReceipt() {
        return terminalReceipt;
    }

    public ReconciliationOperation setTerminalReceipt(String terminalReceipt) {
        this.terminalReceipt = terminalReceipt;
        return this;
    }
}
