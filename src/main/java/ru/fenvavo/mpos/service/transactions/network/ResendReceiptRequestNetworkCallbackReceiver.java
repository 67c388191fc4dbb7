/*
 * Reports receipt resend outcomes to a SessionInternalHandler as ResendReceiptOutputData. The
 * response is kept on success and error, and null is passed on an exception.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.ResendReceiptOutputData;

public class ResendReceiptRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ResendReceiptResponse, SessionInternalHandler<ResendReceiptOutputData>> {

    public ResendReceiptRequestNetworkCallbackReceiver(SessionInternalHandler<ResendReceiptOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(ResendReceiptResponse response) {
        handler.onResult(new ResendReceiptOutputData(ResultType.SUCCESSFUL, null, response));
    }

    @Override
    public void onError(ResendReceiptResponse response) {
        // The message is the server's result string, and the full response is kept alongside it
        // for the handler.
        handler.onResult(new ResendReceiptOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        handler.onResult(new ResendReceiptOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
