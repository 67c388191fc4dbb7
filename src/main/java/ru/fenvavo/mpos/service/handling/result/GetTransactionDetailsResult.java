/*
 * Result of a transaction details request, holding one transaction with the outcome and response
 * code.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;

public class GetTransactionDetailsResult extends BaseResult {

    private final Transaction transaction;

    public GetTransactionDetailsResult(ResultType resultType, String errorMessage, String responseCode,
            Transaction transaction) {
        // The transaction is stored without a null check.
        super(resultType, errorMessage, responseCode);
        this.transaction = transaction;
    }

    public Transaction getTransaction() {
        return transaction;
    }
}
