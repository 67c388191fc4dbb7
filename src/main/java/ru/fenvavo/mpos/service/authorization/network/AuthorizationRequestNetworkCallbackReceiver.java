/*
 * Delivers the login call's outcome to the session handler as SendLoginAndPasswordOutputData.
 * Unlike the activation receivers, it passes no separate result code.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.SendLoginAndPasswordOutputData;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class AuthorizationRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<AuthorizationResponse, SessionInternalHandler<SendLoginAndPasswordOutputData>> {

    public AuthorizationRequestNetworkCallbackReceiver(SessionInternalHandler<SendLoginAndPasswordOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(AuthorizationResponse response) {
        handler.onResult(new SendLoginAndPasswordOutputData(ResultType.SUCCESSFUL, response.getResultString(), response));
    }

    /**
     * The error path keeps the full AuthorizationResponse so the handler can read the result
     * fields the server sent.
     */
    @Override
    public void onError(AuthorizationResponse response) {
        handler.onResult(new SendLoginAndPasswordOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    /**
     * With an exception there is no response, so null is passed in its place.
     */
    @Override
    public void onException(MappedException response) {
        handler.onResult(new SendLoginAndPasswordOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
