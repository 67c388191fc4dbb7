/*
 * Maps the result of the reconciliation-details call onto GetReconciliationDetailsOutputData and
 * passes it to the SessionInternalHandler held by the base receiver. Each callback sets its own
 * ResultType. SUCCESSFUL comes with no message, WITH_ERROR with the server's result string plus
 * the response, and WITH_EXCEPTION with the mapped exception's result string and no response.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.GetReconciliationDetailsOutputData;

public class GetReconciliationDetailsRequestNetworkCallbackReceiver
        extends BaseNetworkRequestCallbackReceiver<GetReconciliationDetailsResponse, SessionInternalHandler<GetReconciliationDetailsOutputData>> {

    public GetReconciliationDetailsRequestNetworkCallbackReceiver(SessionInternalHandler<GetReconciliationDetailsOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetReconciliationDetailsResponse response) {
        handler.onResult(new GetReconciliationDetailsOutputData(ResultType.SUCCESSFUL, null, response));
    }

    @Override
    public void onError(GetReconciliationDetailsResponse response) {
        handler.onResult(new GetReconciliationDetailsOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        // On this path the response slot is null, so readers of the output data must check the
        // ResultType before touching the response.
        handler.onResult(new GetReconciliationDetailsOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
