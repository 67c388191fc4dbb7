/*
 * Read-only record of one operation filled from the server's JSON keys. It has no setters or
 * constructor with arguments.
 */
package ru.fenvavo.mpos.service.transactions.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An operation of the current operational day, as the server lists it for reversal.
 */
public class ObjectTransaction {

    @Expose
    @SerializedName("TransactionDate")
    private String transactionDate;

    /**
     * A Long, like TransAmount in TransactionRequestDataCollector.
     */
    @Expose
    @SerializedName("Amount")
    private Long amount;

    /**
     * The operational-day and transaction numbers are Integers of the same kind as OrigOperDayNum
     * and OrigTransNum in TransactionRequestDataCollector.
     */
    @Expose
    @SerializedName("OperationDay")
    private Integer operationalDayNumber;

    @Expose
    @SerializedName("TransactionNumber")
    private Integer transactionNumber;

    @Expose
    @SerializedName("PAN")
    private String pan;

    /**
     * The currency code, like the date, is kept as the string the server wrote.
     */
    @Expose
    @SerializedName("CurrencyCode")
    private String currencyCode;

    public String getTransactionDate() {
        return transactionDate;
    }

    public Long getAmount() {
        return amount;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public String getPan() {
        return pan;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
