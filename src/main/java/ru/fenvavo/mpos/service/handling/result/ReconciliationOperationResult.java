/*
 * Reconciliation outcome, holding only the result type and description that BaseResult stores.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class ReconciliationOperationResult extends BaseResult {

    public ReconciliationOperationResult(ResultType resultType, String description) {
        super(resultType, description);
    }
}
