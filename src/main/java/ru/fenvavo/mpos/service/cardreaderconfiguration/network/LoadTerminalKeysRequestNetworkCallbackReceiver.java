/*
 * Maps the three network outcomes of the terminal key load request onto
 * LoadTerminalKeysRequestOutputData and hands each result to the session handler supplied at
 * construction. Success and server error keep the parsed response. An exception has no response,
 * so its data is null and only the mapped message survives.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.LoadTerminalKeysRequestOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Обработчик сетевого ответа от сервера<br>
 */

public class LoadTerminalKeysRequestNetworkCallbackReceiver
        extends BaseNetworkRequestCallbackReceiver<LoadTerminalKeysResponse,
        SessionInternalHandler<LoadTerminalKeysRequestOutputData>> {

    public LoadTerminalKeysRequestNetworkCallbackReceiver(
            SessionInternalHandler<LoadTerminalKeysRequestOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(LoadTerminalKeysResponse responseObject) {
        // No message is passed on success, and the full response is the payload.
        handler.onResult(new LoadTerminalKeysRequestOutputData(ResultType.SUCCESSFUL, null, responseObject));
    }

    @Override
    public void onError(LoadTerminalKeysResponse responseObject) {
        // A server error still carries its response object, and the response's own result string
        // becomes the message.
        handler.onResult(new LoadTerminalKeysRequestOutputData(ResultType.WITH_ERROR, responseObject.getResultString(),
                responseObject));
    }

    @Override
    public void onException(MappedException responseObject) {
        // Only the exception's result string reaches the handler; no response data exists on this
        // path.
        handler.onResult(new LoadTerminalKeysRequestOutputData(ResultType.WITH_EXCEPTION,
                responseObject.getResultString(), null));
    }
}
