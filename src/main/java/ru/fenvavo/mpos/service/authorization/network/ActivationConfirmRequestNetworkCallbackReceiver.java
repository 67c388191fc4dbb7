/*
 * Turns each of the three outcomes of the confirm call into an ActivationConfirmOutputData for the
 * session handler, tagging it with a ResultType.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.ActivationConfirmOutputData;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class ActivationConfirmRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<AuthorizationResponse, SessionInternalHandler<ActivationConfirmOutputData>> {

    public ActivationConfirmRequestNetworkCallbackReceiver(SessionInternalHandler<ActivationConfirmOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(AuthorizationResponse response) {
        handler.onResult(new ActivationConfirmOutputData(ResultType.SUCCESSFUL, response.getResultString(), response, response.getResultCode()));
    }

    /**
     * A server-side error still carries the parsed response and its result code, so the handler
     * can inspect why it failed.
     */
    @Override
    public void onError(AuthorizationResponse response) {
        handler.onResult(new ActivationConfirmOutputData(ResultType.WITH_ERROR, response.getResultString(), response, response.getResultCode()));
    }

    /**
     * No response exists when the call throws, so response and result code are null and only the
     * mapped exception's result string is passed.
     */
    @Override
    public void onException(MappedException response) {
        handler.onResult(new ActivationConfirmOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null, null));
    }
}
