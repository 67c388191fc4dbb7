/*
 * Immutable result of a host reconciliation: all six values are final and set once by the
 * constructor. resultCode is a primitive int, while the host's own result code, the terminal ID
 * and the receipt stay strings.
 */
package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Outcome of a reconciliation that the card reader ran with the card host itself.
 */
public class ReconciliationWithHostResponse {

    private final ResultType resultType;
    private final String description;
    /**
     * A primitive int, so it is never null and every caller must supply a number.
     */
    private final int resultCode;
    private final String terminalId;
    /**
     * The receipt text as passed in, which may be null.
     */
    private final String receipt;
    private final String hostResultCode;

    /**
     * Three Strings follow resultCode, so mixing up terminalId, receipt and hostResultCode
     * compiles without complaint.
     */
    public ReconciliationWithHostResponse(ResultType resultType, String description, int resultCode, String terminalId,
                                          String receipt, String hostResultCode) {
        this.resultType = resultType;
        this.description = description;
        this.resultCode = resultCode;
        this.terminalId = terminalId;
        this.receipt = receipt;
        this.hostResultCode = hostResultCode;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }
}
