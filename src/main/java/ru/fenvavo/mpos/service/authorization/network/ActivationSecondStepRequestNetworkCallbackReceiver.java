/*
 * Wraps the second step's outcome in an ActivationSecondStepOutputData and hands it to the
 * handler, with one ResultType per callback.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.ActivationSecondStepInternalHandler;
import ru.fenvavo.mpos.service.authorization.ActivationSecondStepOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class ActivationSecondStepRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ActivationSecondStepResponse, ActivationSecondStepInternalHandler> {

    public ActivationSecondStepRequestNetworkCallbackReceiver(ActivationSecondStepInternalHandler handler) {
        super(handler);
    }

    /**
     * Success keeps the response and result code even though this response type adds no fields of
     * its own.
     */
    @Override
    public void onSuccess(ActivationSecondStepResponse response) {
        handler.onResult(new ActivationSecondStepOutputData(ResultType.SUCCESSFUL, response.getResultString(), response, response.getResultCode()));
    }

    @Override
    public void onError(ActivationSecondStepResponse response) {
        handler.onResult(new ActivationSecondStepOutputData(ResultType.WITH_ERROR, response.getResultString(), response, response.getResultCode()));
    }

    /**
     * An exception yields a null response and a null result code; only the mapped result string
     * describes it.
     */
    @Override
    public void onException(MappedException response) {
        handler.onResult(new ActivationSecondStepOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null, null));
    }
}
