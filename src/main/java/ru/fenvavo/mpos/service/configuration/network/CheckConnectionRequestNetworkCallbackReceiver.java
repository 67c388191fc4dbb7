/*
 * Adapts the network callbacks of the server check to the caller's CheckConnectionInternalHandler:
 * success, server error and exception each become one CheckConnectionOutputData with the matching
 * ResultType and the result string as description.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.CheckConnectionInternalHandler;
import ru.fenvavo.mpos.service.configuration.CheckConnectionOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

public class CheckConnectionRequestNetworkCallbackReceiver implements NetworkRequestCallbackReceiver<CheckConnectionResponse> {

    private final CheckConnectionInternalHandler handler;

    public CheckConnectionRequestNetworkCallbackReceiver(CheckConnectionInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(CheckConnectionResponse response) {
        handler.onResult(new CheckConnectionOutputData(ResultType.SUCCESSFUL, response.getResultString(), response));
    }

    @Override
    public void onError(CheckConnectionResponse response) {
        handler.onResult(new CheckConnectionOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        // No response exists here, so the output carries null and only the mapped exception's
        // result string.
        handler.onResult(new CheckConnectionOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }

    @Override
    public void onRepeat(int attemptNumber) {

    }
}
