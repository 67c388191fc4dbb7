/*
 * Holds three contactless limits for one currency. tagT9F5A and currencyCode are fixed by the
 * constructor, while the three limits can be replaced through setters. As strings in minor units,
 * a limit of 1000.00 in a two-decimal currency is "100000".
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

/**
 * Contactless limits for one currency, as decimal strings in minor units.
 */
public class ContactlessLimit implements Serializable {

    private String tagT9F5A;
    private String contactlessTransactionLimit;
    private String cvmRequiredLimit;
    private String contactlessFloorLimit;
    private String currencyCode;

    public ContactlessLimit(String tagT9F5A, String contactlessTransactionLimit, String cvmRequiredLimit,
                            String contactlessFloorLimit, String currencyCode) {
        this.tagT9F5A = tagT9F5A;
        this.contactlessTransactionLimit = contactlessTransactionLimit;
        this.cvmRequiredLimit = cvmRequiredLimit;
        this.contactlessFloorLimit = contactlessFloorLimit;
        this.currencyCode = currencyCode;
    }

    public String getTagT9F5A() {
        return tagT9F5A;
    }

    public String getContactlessTransactionLimit() {
        return contactlessTransactionLimit;
    }

    /**
     * Setters change this instance in place, so every holder of the same object, such as a
     * SettingsSection given it by setLimit, sees the new value at once.
     */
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
}
