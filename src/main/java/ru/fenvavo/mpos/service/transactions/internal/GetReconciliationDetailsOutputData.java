/*
 * Carries the result type, description and GetReconciliationDetailsResponse through
 * BaseOutputData, always passing null as the base constructor's fourth argument.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.GetReconciliationDetailsResponse;

public class GetReconciliationDetailsOutputData extends BaseOutputData<GetReconciliationDetailsResponse> {

    public GetReconciliationDetailsOutputData(ResultType resultType, String description, GetReconciliationDetailsResponse response) {
        super(resultType, description, response, null);
    }

}
