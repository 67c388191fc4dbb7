/*
 * Outcome of setting the transaction amount, holding only the type and description passed to
 * BaseResult.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SetTransactionAmountResult extends BaseResult {

    public SetTransactionAmountResult(ResultType resultType, String description) {
        super(resultType, description);
    }
}
