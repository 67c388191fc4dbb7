/*
 * Passes the outcome of the register request to the caller's SendRegisterRequestInternalHandler,
 * wrapping success, server error and exception each in one SendRegisterRequestOutputData with the
 * matching ResultType.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.SendRegisterRequestInternalHandler;
import ru.fenvavo.mpos.service.configuration.SendRegisterRequestOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

public class SendRegisterRequestRequestNetworkCallbackReceiver implements NetworkRequestCallbackReceiver<SendRegisterRequestResponse> {

    private final SendRegisterRequestInternalHandler handler;

    public SendRegisterRequestRequestNetworkCallbackReceiver(SendRegisterRequestInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(SendRegisterRequestResponse response) {
        // Success and error both keep the parsed response and its result string; only the
        // ResultType differs.
        handler.onResult(new SendRegisterRequestOutputData(ResultType.SUCCESSFUL, response.getResultString(), response));
    }

    @Override
    public void onError(SendRegisterRequestResponse response) {
        handler.onResult(new SendRegisterRequestOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        // On exception there is no response, so null goes in its place.
        handler.onResult(new SendRegisterRequestOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }

    @Override
    public void onRepeat(int attemptNumber) {

    }
}
