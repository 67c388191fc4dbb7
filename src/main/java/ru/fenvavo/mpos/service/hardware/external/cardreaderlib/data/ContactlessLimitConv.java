/*
 * Holds one set of contactless limit values as plain strings, together with a tagT9F5A value and a
 * currency code, and hands them on exactly as stored.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

public class ContactlessLimitConv {

    /**
     * Exposed only through the static getSerialVersionUID below.
     */
    private static final long serialVersionUID = 9094222689133373463L;

    private String tagT9F5A;
    /**
     * The limits are kept as strings, not numbers, so any comparison or arithmetic on them needs
     * parsing outside this class.
     */
    private String contactlessTransactionLimit;
    private String cvmRequiredLimit;
    private String contactlessFloorLimit;
    private String currencyCode;

    /**
     * All five values are stored exactly as given, null included; no format check happens, so each
     * limit keeps whatever string encoding the caller chose.
     */
    public ContactlessLimitConv(String tagT9F5A, String contactlessTransactionLimit, String cvmRequiredLimit, String contactlessFloorLimit, String currencyCode) {
        this.tagT9F5A = tagT9F5A;
        this.contactlessTransactionLimit = contactlessTransactionLimit;
        this.cvmRequiredLimit = cvmRequiredLimit;
        this.contactlessFloorLimit = contactlessFloorLimit;
        this.currencyCode = currencyCode;
    }

    /**
     * Static accessor for the constant above; it returns the same value whichever instance is
     * involved.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getTagT9F5A() {
        return tagT9F5A;
    }

    /**
     * Every field has a setter, so an instance shared between callers can change after
     * construction.
     */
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
