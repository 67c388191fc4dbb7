/*
 * Maps reversal continue outcomes to ConfirmOutputData for the ConfirmResponseHandler. Each of the
 * three callbacks yields one result type, in the same pattern as the refund confirm receiver.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;

public class ReversalContinueRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ReversalContinueResponse, ConfirmResponseHandler> {

    public ReversalContinueRequestNetworkCallbackReceiver(ConfirmResponseHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(ReversalContinueResponse response) {
        handler.onResult(new ConfirmOutputData<ReversalContinueResponse>(ResultType.SUCCESSFUL,
                null, response));
    }

    @Override
    public void onError(ReversalContinueResponse response) {
        // The error keeps both the result string and the response, so the handler can read the
        // server's fields.
        handler.onResult(new ConfirmOutputData<ReversalContinueResponse>(ResultType.WITH_ERROR,
                response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        // On an exception there is no response object, so null is passed with the mapped message.
        handler.onResult(new ConfirmOutputData<ReversalContinueResponse>(ResultType.WITH_EXCEPTION,
                response.getResultString(), null));
    }
}
