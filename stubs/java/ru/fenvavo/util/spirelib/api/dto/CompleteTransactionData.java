/* Stand-in for the maker's Spire reader library (not served): the completion sent to the reader. */
package ru.fenvavo.util.spirelib.api.dto;

import ru.fenvavo.util.spirelib.data.enums.SpireResponseValue;

public class CompleteTransactionData {

    private final int sequenceNumber;
    private SpireResponseValue responseValue = SpireResponseValue.SUCCESS;

    public CompleteTransactionData(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public SpireResponseValue getResponseValue() {
        return responseValue;
    }

    public void setResponseValue(SpireResponseValue responseValue) {
        this.responseValue = responseValue;
    }
}
