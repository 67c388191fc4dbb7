/*
 * Delivers the outcome of the e-mail sending call to a SendEcomEmailResponseHandler as
 * SendEcomEmailOutputData, with SUCCESSFUL, WITH_ERROR or WITH_EXCEPTION as the result type. Only
 * the error and exception paths carry a message, and only the success and error paths carry the
 * response.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.SendEcomEmailOutputData;
import ru.fenvavo.mpos.service.transactions.internal.SendEcomEmailResponseHandler;

public class SendEcomEmailRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<SendEcomEmailResponse, SendEcomEmailResponseHandler> {
    public SendEcomEmailRequestNetworkCallbackReceiver(SendEcomEmailResponseHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(SendEcomEmailResponse response) {
        handler.onResult(new SendEcomEmailOutputData(ResultType.SUCCESSFUL, null, response));
    }

    @Override
    public void onError(SendEcomEmailResponse response) {
        StringBuilder errorDescription = new StringBuilder();

        // The message is the result code and result string joined by a colon and a space, so 3 and
        // Bad session give "3: Bad session"; a null reference part shows as the text null.
        errorDescription.append(response.getResultCode()).append(": ")
                .append(response.getResultString());

        handler.onResult(new SendEcomEmailOutputData(ResultType.WITH_ERROR, errorDescription.toString(), response));
    }

    @Override
    public void onException(MappedException response) {
        handler.onResult(new SendEcomEmailOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
