/*
 * Turns the three outcomes of the operation-access network call into one
 * GetOperationAccessOutputData and hands it to the handler kept by the base receiver. Success
 * carries the response and no message. A server error carries the response and its result string.
 * An exception carries only the mapped exception's result string.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.GetOperationAccessOutputData;
import ru.fenvavo.mpos.service.transactions.internal.GetOperationAccessResponseHandler;

public class GetOperationAccessRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetOperationAccessResponse, GetOperationAccessResponseHandler> {
    public GetOperationAccessRequestNetworkCallbackReceiver(GetOperationAccessResponseHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetOperationAccessResponse response) {
        handler.onResult(new GetOperationAccessOutputData(ResultType.SUCCESSFUL, null, response));
    }

    @Override
    public void onError(GetOperationAccessResponse response) {
        handler.onResult(new GetOperationAccessOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        // No response object exists on this path, so the output data holds null in the response
        // slot and a handler has only the ResultType and message to go on.
        handler.onResult(new GetOperationAccessOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
