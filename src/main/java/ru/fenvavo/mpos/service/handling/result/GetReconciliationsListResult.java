/*
 * Result of a reconciliation list request, pairing the outcome and response code with the list of
 * reconciliation operations.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;

public class GetReconciliationsListResult extends BaseResult {

    private final List<ReconciliationOperation> reconciliationOperations;

    public GetReconciliationsListResult(ResultType resultType, String errorMessage, String responseCode,
                                        List<ReconciliationOperation> reconciliationOperations) {
        super(resultType, errorMessage, responseCode);
        // The list is stored as given, with no null replacement, unlike the lists in the card
        // reader result.
        this.reconciliationOperations = reconciliationOperations;
    }

    public List<ReconciliationOperation> getReconciliationOperations() {
        return reconciliationOperations;
    }
}
