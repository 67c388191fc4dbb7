package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * The last card operation of a reader, kept so it can be reversed after a failure. A new record is
 * in process until the server confirms it.
 */
public class SavedLastTransactionData {

    private String pan;
    private Long amount;
    private Integer operDay;
    private Integer transNum;
    private boolean acceptReversal;
    private Status status;

    public SavedLastTransactionData(String pan, Long amount, Integer operDay, Integer transNum, boolean acceptReversal) {
        this.pan = pan;
        this.amount = amount;
        this.operDay = operDay;
        this.transNum = transNum;
        this.acceptReversal = acceptReversal;
        this.status = Status.IN_PROCESS;
    }

    public String getPan() {
        return pan;
    }

    public Long getAmount() {
        return amount;
    }

    public Integer getOperDay() {
        return operDay;
    }

    public Integer getTransNum() {
        return transNum;
    }

    public boolean getAcceptReversal() {
        return acceptReversal;
    }

    public Status getStatus() {
        return status;
    }

    public SavedLastTransactionData setStatus(Status status) {
        this.status = status;
        return this;
    }
}
