/*
 * Result of a transaction list request. It is also the base of SetShortPanResult, which reuses it
 * unchanged.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

public class GetTransactionsListResult extends BaseResult {

    private final List<Transaction> transactions;

    public GetTransactionsListResult(ResultType resultType, String errorMessage, String responseCode,
            List<Transaction> transactions) {
        super(resultType, errorMessage, responseCode);
        // Keeps the same list reference the caller passed, including null.
        this.transactions = transactions;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }
}
