/*
 * Error payload that carries the TransactionData of the failed operation, fixed once in the
 * constructor and returned unchanged.
 */
package ru.fenvavo.mpos.service.transactions.data.error;

import ru.fenvavo.mpos.service.transactions.data.TransactionData;

public class TransactionErrorData extends ErrorData {
    private final TransactionData transactionData;

    public TransactionErrorData(TransactionData transactionData) {
        this.transactionData = transactionData;
    }

    public TransactionData getTransactionData(){
        return transactionData;
    }
}
