/*
 * Serializable value object holding one set of contactless limits and a currency code, all as
 * strings, read from JSON by Gson under the keys in @SerializedName. Values are set through
 * chained methods that each assign one field and return the same instance, for example new
 * ContactlessLimit().currencyCode(c).cvmRequiredLimit(v). equals and hashCode cover all five
 * fields, so instances compare by value and can serve as set elements or map keys.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactlessLimit implements Serializable {

    /**
     * Changing this value breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = 9094222689133373463L;

    @Expose
    @SerializedName("@T9F5A")
    private String tagT9F5A;
    @Expose
    @SerializedName("@CTL")
    private String contactlessTransactionLimit;
    @Expose
    @SerializedName("@CVMRL")
    private String cvmRequiredLimit;
    @Expose
    @SerializedName("@CFL")
    private String contactlessFloorLimit;
    @Expose
    @SerializedName("@CD3")
    private String currencyCode;

    public ContactlessLimit tagT9F5A(final String tagT9F5A) {
        this.tagT9F5A = tagT9F5A;
        return this;
    }

    public ContactlessLimit contactlessTransactionLimit(final String contactlessTransactionLimit) {
        this.contactlessTransactionLimit = contactlessTransactionLimit;
        return this;
    }

    public ContactlessLimit cvmRequiredLimit(final String cvmRequiredLimit) {
        this.cvmRequiredLimit = cvmRequiredLimit;
        return this;
    }

    public ContactlessLimit contactlessFloorLimit(final String contactlessFloorLimit) {
        this.contactlessFloorLimit = contactlessFloorLimit;
        return this;
    }

    public ContactlessLimit currencyCode(final String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    public String getTagT9F5A() {
        return tagT9F5A;
    }

    public String getContactlessTransactionLimit() {
        return contactlessTransactionLimit;
    }

    public String getCvmRequiredLimit() {
        return cvmRequiredLimit;
    }

    public String getContactlessFloorLimit() {
        return contactlessFloorLimit;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Compares the five fields pairwise, treating two nulls as equal and a null against a non-null
     * as different. Only an object of exactly this class can match, not a subclass.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ContactlessLimit that = (ContactlessLimit) o;

        if (tagT9F5A != null ? !tagT9F5A.equals(that.tagT9F5A) : that.tagT9F5A != null) {
            return false;
        }
        if (contactlessTransactionLimit != null
                ? !contactlessTransactionLimit.equals(that.contactlessTransactionLimit)
                : that.contactlessTransactionLimit != null) {
            return false;
        }
        if (cvmRequiredLimit != null ? !cvmRequiredLimit.equals(that.cvmRequiredLimit) : that.cvmRequiredLimit != null) {
            return false;
        }
        if (contactlessFloorLimit != null ? !contactlessFloorLimit.equals(that.contactlessFloorLimit)
                : that.contactlessFloorLimit != null) {
            return false;
        }
        // The double negation is true only when both currency codes are null or they are equal.
        return !(currencyCode != null ? !currencyCode.equals(that.currencyCode) : that.currencyCode != null);

    }

    /**
     * Folds the five field hashes in the same order as equals, multiplying by 31 at each step and
     * counting null as 0. All-null instances hash to 0, and equal instances always hash alike.
     * Changing a field after the object is stored in a hash set moves its bucket.
     */
    @Override
    public int hashCode() {
        int result = tagT9F5A != null ? tagT9F5A.hashCode() : 0;
        result = 31 * result + (contactlessTransactionLimit != null ? contactlessTransactionLimit.hashCode() : 0);
        result = 31 * result + (cvmRequiredLimit != null ? cvmRequiredLimit.hashCode() : 0);
        result = 31 * result + (contactlessFloorLimit != null ? contactlessFloorLimit.hashCode() : 0);
        result = 31 * result + (currencyCode != null ? currencyCode.hashCode() : 0);
        return result;
    }

}
