/*
 * Stores one transaction request, the most recently executed one, behind synchronized accessors so
 * threads see a consistent value. Setting it replaces the request, and clearData, callable only
 * within this package, drops it to null.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;

/**
 * The request of the current transaction that was sent last.
 */
public class TransactionDataHolder {

    private TransactionRequest transactionLastExecutedRequest;

    public synchronized TransactionRequest getTransactionLastExecutedRequest() {
        return transactionLastExecutedRequest;
    }

    public synchronized void setTransactionLastExecutedRequest(TransactionRequest transactionLastExecutedRequest) {
        this.transactionLastExecutedRequest = transactionLastExecutedRequest;
    }

    synchronized void clearData() {
        transactionLastExecutedRequest = null;
    }
}
