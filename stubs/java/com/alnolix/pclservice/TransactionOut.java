/* Stand-in for the PCL service library of the ICMP terminal (not served): the fixed output of
 * doTransactionEx, the terminal's C3 error code as the name of an ErrorCode. */
package com.alnolix.pclservice;

public class TransactionOut {

    public enum ErrorCode {
        SUCCESS,
        UNKNOWN_OPERATION,
        NO_TERMINAL
    }

    private String c3Error = ErrorCode.NO_TERMINAL.toString();

    public String getC3Error() {
        return c3Error;
    }

    public void setC3Error(String c3Error) {
        this.c3Error = c3Error;
    }
}
