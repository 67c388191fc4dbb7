/*
 * Turns the three outcomes of the card-reader-data request made during registration into one
 * SendCardReaderDataOutputData passed to the wrapped handler's onResult, so the caller sees a
 * single callback tagged by ResultType. A success and a server-reported error both carry the
 * parsed response and its result string, and only the ResultType tells them apart. A repeat
 * attempt calls nothing.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class SendCardReaderDataInRegistrationRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<SendCardReaderDataInRegistrationResponse, SendCardReaderDataInternalHandler<SendCardReaderDataInRegistrationResponse>> {

    public SendCardReaderDataInRegistrationRequestNetworkCallbackReceiver(SendCardReaderDataInternalHandler<SendCardReaderDataInRegistrationResponse> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(SendCardReaderDataInRegistrationResponse response) {
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.SUCCESSFUL, response.getResultString(), response));
    }

    @Override
    public void onError(SendCardReaderDataInRegistrationResponse response) {
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        // An exception has no response, so the payload is null and only the mapped exception's
        // result string reaches the handler. Handlers must check ResultType before reading the
        // response.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }

    @Override
    public void onRepeat(int attemptNumber) {

    }
}
