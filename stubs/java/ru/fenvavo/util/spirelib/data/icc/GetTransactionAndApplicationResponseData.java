/* Stand-in for the maker's Spire reader library (not served): the chip application the reader selected. */
package ru.fenvavo.util.spirelib.data.icc;

public class GetTransactionAndApplicationResponseData {

    private final String applicationId;

    public GetTransactionAndApplicationResponseData(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
