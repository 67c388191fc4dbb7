/*
 * Result of the first step of a transaction, holding a result type, a description and a result
 * code.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class TransactionFirstStepResult extends BaseResult {
    public TransactionFirstStepResult(ResultType resultType, String description, String resultCode) {
        super(resultType, description, resultCode);
    }
}
