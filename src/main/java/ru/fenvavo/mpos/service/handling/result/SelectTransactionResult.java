/*
 * Transaction selection outcome, holding only the type and description passed to BaseResult.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SelectTransactionResult extends BaseResult {

    public SelectTransactionResult(ResultType resultType, String description) {
        super(resultType, description);
    }
}
