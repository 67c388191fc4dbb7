/*
 * Carries the result type, description and GetTransactionDetailsResponse through BaseOutputData,
 * always passing null as the base constructor's fourth argument.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.GetTransactionDetailsResponse;

public class GetTransactionDetailsOutputData extends BaseOutputData<GetTransactionDetailsResponse> {

    public GetTransactionDetailsOutputData(ResultType resultType, String description, GetTransactionDetailsResponse response) {
        super(resultType, description, response, null);
    }
}
