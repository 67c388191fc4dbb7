/*
 * Carries the result type, description and GetTransactionListResponse through BaseOutputData,
 * always passing null as the base constructor's fourth argument.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.GetTransactionListResponse;

public class GetTransactionListForRefundOutputData extends BaseOutputData<GetTransactionListResponse> {

    public GetTransactionListForRefundOutputData(ResultType resultType, String description, GetTransactionListResponse response) {
        super(resultType, description, response, null);
    }
}
