/*
 * Result of a TID operation, holding only a result type and a description, with no result code.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class TIDOperationResult extends BaseResult {
    public TIDOperationResult(ResultType resultType, String description) {
        super(resultType, description);
    }
}
