/*
 * Outcome of the service menu operation, holding only the result type and description that
 * BaseResult stores.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class EnterServiceMenuOperationResult extends BaseResult {

    public EnterServiceMenuOperationResult(ResultType resultType, String description) {
        super(resultType, description);
    }
}
