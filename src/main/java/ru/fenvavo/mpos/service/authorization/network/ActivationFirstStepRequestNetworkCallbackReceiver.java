/*
 * Maps the first step's outcome to an ActivationFirstStepOutputData for the handler. The response
 * is kept on success and error, so its code lifetime can be read.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.ActivationFirstStepInternalHandler;
import ru.fenvavo.mpos.service.authorization.ActivationFirstStepOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class ActivationFirstStepRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ActivationFirstStepResponse, ActivationFirstStepInternalHandler> {

    public ActivationFirstStepRequestNetworkCallbackReceiver(ActivationFirstStepInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(ActivationFirstStepResponse response) {
        handler.onResult(new ActivationFirstStepOutputData(ResultType.SUCCESSFUL, response.getResultString(), response, response.getResultCode()));
    }

    /**
     * Errors use the same output type with WITH_ERROR, along with the response and its result
     * code.
     */
    @Override
    public void onError(ActivationFirstStepResponse response) {
        handler.onResult(new ActivationFirstStepOutputData(ResultType.WITH_ERROR, response.getResultString(), response, response.getResultCode()));
    }

    /**
     * On an exception there is no response to read, so both response and result code are null.
     */
    @Override
    public void onException(MappedException response) {
        handler.onResult(new ActivationFirstStepOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null, null));
    }
}
