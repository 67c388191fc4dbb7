/*
 * Result of a reconciliation details request, holding one reconciliation operation together with
 * the outcome and response code.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;

public class GetReconciliationDetailsResult extends BaseResult {

    private final ReconciliationOperation reconciliationOperation;

    public GetReconciliationDetailsResult(ResultType resultType, String errorMessage, String responseCode,
                                          ReconciliationOperation reconciliationOperation) {
        // The response code goes in the superclass's third argument; the operation is stored
        // without a null check.
        super(resultType, errorMessage, responseCode);
        this.reconciliationOperation = reconciliationOperation;
    }

    public ReconciliationOperation getReconciliationOperation() {
        return reconciliationOperation;
    }
}
