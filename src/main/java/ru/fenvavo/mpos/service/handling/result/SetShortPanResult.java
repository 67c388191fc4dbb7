/*
 * Result of setting a short PAN. It reuses the transaction list result, so a transaction list
 * comes back through getTransactions.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

public class SetShortPanResult extends GetTransactionsListResult {

    public SetShortPanResult(ResultType type, String error, String errorCode, List<Transaction> transactionList) {
        super(type, error, errorCode, transactionList);
    }
}
