package ru.fenvavo.util.d200lib.dto;

import ru.fenvavo.util.d200lib.enums.OperationType;

/**
 * Входные данные операции: сумма в копейках, тип операции и RRN исходной операции (для возврата)
 */
public class TransactionInputData {

    private final long amount;
    private final OperationType operationType;
    private final String rrn;

    public TransactionInputData(long amount, OperationType operationType, String rrn) {
        this.amount = amount;
        this.operationType = operationType;
        this.rrn = rrn;
    }

    public long getAmount() {
        return amount;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public String getRrn() {
        return rrn;
    }
}
