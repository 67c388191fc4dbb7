/* Stand-in for the maker's Aisino reader library (not served): amount limits of an application, decimal strings. */
package ru.fenvavo.aisino_common.data;

public class ContactlessLimit {

    private final String transactionLimit;
    private final String cvmLimit;
    private final String floorLimit;

    public ContactlessLimit(String transactionLimit, String cvmLimit, String floorLimit) {
        this.transactionLimit = transactionLimit;
        this.cvmLimit = cvmLimit;
        this.floorLimit = floorLimit;
    }

    public String getTransactionLimit() {
        return transactionLimit;
    }

    public String getCvmLimit() {
        return cvmLimit;
    }

    public String getFloorLimit() {
        return floorLimit;
    }
}
