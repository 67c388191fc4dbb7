/*
 * Maps the result of the reconciliations-list call onto GetCurrentReconciliationsListOutputData
 * for the SessionInternalHandler given to the base receiver. Success passes the response with a
 * null message, and a server error passes the response with its result string. An exception passes
 * the mapped result string and a null response, so the ResultType tells the handler which fields
 * are filled.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.GetCurrentReconciliationsListOutputData;

public class GetReconciliationListRequestNetworkCallbackReceiver
        extends BaseNetworkRequestCallbackReceiver<GetReconciliationsListResponse, SessionInternalHandler<GetCurrentReconciliationsListOutputData>> {

    public GetReconciliationListRequestNetworkCallbackReceiver(SessionInternalHandler<GetCurrentReconciliationsListOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetReconciliationsListResponse response) {
        // The message is null on success; the list is read from the response instead.
        handler.onResult(new GetCurrentReconciliationsListOutputData(ResultType.SUCCESSFUL, null, response));
    }

    @Override
    public void onError(GetReconciliationsListResponse response) {
        handler.onResult(new GetCurrentReconciliationsListOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        handler.onResult(new GetCurrentReconciliationsListOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
