/* Stand-in for the PCL service library of the ICMP terminal (not served): the fixed input fields of
 * doTransactionEx (amount as 12 digits in minor units, ISO 4217 currency code, operation code). */
package com.alnolix.pclservice;

public class TransactionIn {

    private String amount;
    private String currencyCode;
    private String operation;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
