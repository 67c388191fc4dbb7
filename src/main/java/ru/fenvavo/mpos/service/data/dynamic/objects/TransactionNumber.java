package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Number and operational day of an operation another application refers to.
 */
public class TransactionNumber {

    private final Integer transactionNumber;
    private final Integer operDayNumber;

    public TransactionNumber(Integer transactionNumber, Integer operDayNumber) {
        this.transactionNumber = transactionNumber;
        this.operDayNumber = operDayNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperDayNumber() {
        return operDayNumber;
    }
}
