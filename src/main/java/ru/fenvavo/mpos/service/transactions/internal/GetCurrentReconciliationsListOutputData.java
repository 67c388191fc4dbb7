/*
 * Result wrapper for a request for the current reconciliations list. It holds a result type, a
 * description and the list response, and passes null as the base's fourth argument.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.GetReconciliationsListResponse;

public class GetCurrentReconciliationsListOutputData extends BaseOutputData<GetReconciliationsListResponse> {

    public GetCurrentReconciliationsListOutputData(ResultType resultType, String description, GetReconciliationsListResponse response) {
        super(resultType, description, response, null);
    }

}
