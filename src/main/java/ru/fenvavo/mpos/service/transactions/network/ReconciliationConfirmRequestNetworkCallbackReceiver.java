/*
 * Delivers the outcome of a reconciliation confirm call to a ConfirmInternalHandler typed for
 * ReconciliationConfirmResponse, wrapped in a ConfirmOutputData. Success passes the response with
 * no message. A server error passes the response and its result string. An exception passes only
 * the exception's result string, with a null response.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.handling.ConfirmInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

public class ReconciliationConfirmRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ReconciliationConfirmResponse,ConfirmInternalHandler<ReconciliationConfirmResponse>> {

    public ReconciliationConfirmRequestNetworkCallbackReceiver(ConfirmInternalHandler<ReconciliationConfirmResponse> handler) {
        super(handler);
    }


    @Override
    public void onSuccess(ReconciliationConfirmResponse response) {
        handler.onResult(new ConfirmOutputData<>(ResultType.SUCCESSFUL, null, response));
    }

    @Override
    public void onError(ReconciliationConfirmResponse response) {
        handler.onResult(new ConfirmOutputData<>(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        handler.onResult(new ConfirmOutputData<>(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
