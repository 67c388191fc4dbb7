/*
 * Maps refund confirm outcomes to ConfirmOutputData marked SUCCESSFUL, WITH_ERROR or
 * WITH_EXCEPTION and passes each to the ConfirmResponseHandler.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;

public class RefundConfirmRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<RefundConfirmResponse, ConfirmResponseHandler> {

    public RefundConfirmRequestNetworkCallbackReceiver(ConfirmResponseHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(RefundConfirmResponse response) {
        handler.onResult(new ConfirmOutputData<>(ResultType.SUCCESSFUL,
                null, response));
    }

    @Override
    public void onError(RefundConfirmResponse response) {
        // The error result keeps the response together with its result string, so the handler can
        // inspect both.
        handler.onResult(new ConfirmOutputData<>(ResultType.WITH_ERROR,
                response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        // An exception carries no refund response, so the handler gets null in its place and only
        // the mapped message.
        handler.onResult(new ConfirmOutputData<>(ResultType.WITH_EXCEPTION,
                response.getResultString(), null));
    }
}
