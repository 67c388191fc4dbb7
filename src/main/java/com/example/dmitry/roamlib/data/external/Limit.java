/*
 * Serializable holder for the contactless limits tied to one currency. It stores a transaction
 * limit, a CVM-required limit, a floor limit, a currency code and a tag value, all as strings. Two
 * static constants give the lower and upper bound strings. Nothing in this class checks the fields
 * against those bounds or against any format.
 */
package com.example.dmitry.roamlib.data.external;

import java.io.Serializable;

/**
 * Класс лимитов
 */
public class Limit implements Serializable {
    /**
     * Fixed so that serialized instances still load after compatible changes to the class;
     * getSerialVersionUID exposes the same value.
     */
    private static final long serialVersionUID = 9094222689133373463L;
    /**
     * Both bounds are eight-character strings of the same width as each other.
     */
    public static final String minLimit = "00000000";
    public static final String maxLimit = "77359400";

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private String tagT9F5A;
    private String contactlessTransactionLimit;
    private String cvmRequiredLimit;
    private String contactlessFloorLimit;
    private String  currencyCode;

    /**
     * Leaves every field null until the setters are called.
     */
    public Limit() {
    }

    /**
     * Stores each argument as given, with no validation or padding. All five parameters are
     * Strings, so passing them in the wrong order still compiles and silently swaps the values.
     */
    public Limit(String tagT9F5A, String contactlessTransactionLimit, String cvmRequiredLimit, String contactlessFloorLimit, String currencyCode) {
        this.tagT9F5A = tagT9F5A;
        this.contactlessTransactionLimit = contactlessTransactionLimit;
        this.cvmRequiredLimit = cvmRequiredLimit;
        this.contactlessFloorLimit = contactlessFloorLimit;
        this.currencyCode = currencyCode;
    }

    public String getTagT9F5A() {
        return tagT9F5A;
    }

    public void setTagT9F5A(String tagT9F5A) {
        this.tagT9F5A = tagT9F5A;
    }

    public String getContactlessTransactionLimit() {
        return contactlessTransactionLimit;
    }

    public void setContactlessTransactionLimit(String contactlessTransactionLimit) {
        this.contactlessTransactionLimit = contactlessTransactionLimit;
    }

    public String getCvmRequiredLimit() {
        return cvmRequiredLimit;
    }

    public void setCvmRequiredLimit(String cvmRequiredLimit) {
        this.cvmRequiredLimit = cvmRequiredLimit;
    }

    public String getContactlessFloorLimit() {
        return contactlessFloorLimit;
    }

    public void setContactlessFloorLimit(String contactlessFloorLimit) {
        this.contactlessFloorLimit = contactlessFloorLimit;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
