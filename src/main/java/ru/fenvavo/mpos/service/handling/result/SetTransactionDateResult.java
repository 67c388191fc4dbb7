/*
 * Result of setting a transaction date. It carries the same result type, description, result code
 * and transaction list that its parent result holds.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

public class SetTransactionDateResult extends GetTransactionsListResult {
    public SetTransactionDateResult(ResultType resultType, String description, String resultCode, List<Transaction> transactions) {
        super(resultType, description, resultCode, transactions);
    }
}
