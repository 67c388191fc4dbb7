/*
 * Maps the three outcomes of a payment confirm call to ConfirmOutputData for the
 * ConfirmResponseHandler given at construction. Success passes the response, a server error passes
 * the response and its result string, and an exception passes only the exception's result string.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;

public class PaymentConfirmRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<PaymentConfirmResponse, ConfirmResponseHandler> {

    /**
     * Set once per receiver and read only in onError.
     */
    private final boolean hostReader;

    public PaymentConfirmRequestNetworkCallbackReceiver(ConfirmResponseHandler handler, boolean hostReader){
        super(handler);
        this.hostReader = hostReader;
    }

    @Override
    public void onSuccess(PaymentConfirmResponse response) {
        this.handler.onResult(new ConfirmOutputData<>(ResultType.SUCCESSFUL, null, response));
    }

    @Override
    public void onError(PaymentConfirmResponse response) {

        // Either branch hands the handler a WITH_ERROR result that carries the response and its
        // result string.
        if (hostReader){
            this.handler.onResult(new ConfirmOutputData<>(ResultType.WITH_ERROR, response.getResultString(), response));
        } else {
            this.handler.onResult(new ConfirmOutputData<>(ResultType.WITH_ERROR, response.getResultString(), response));
        }
    }

    @Override
    public void onException(MappedException response) {
        this.handler.onResult(new ConfirmOutputData<>(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
