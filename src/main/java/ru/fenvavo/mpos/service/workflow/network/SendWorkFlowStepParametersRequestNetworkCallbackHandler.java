/*
 * Turns the network outcome of a SendWorkFlowParams call into SendWorkFlowParametersOutputData and
 * passes it to the handler given at construction.
 */
package ru.fenvavo.mpos.service.workflow.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.workflow.SendWorkFlowParametersInternalHandler;
import ru.fenvavo.mpos.service.workflow.SendWorkFlowParametersOutputData;

public class SendWorkFlowStepParametersRequestNetworkCallbackHandler extends BaseNetworkRequestCallbackReceiver<SendWorkFlowStepParametersResponse, SendWorkFlowParametersInternalHandler> {

    public SendWorkFlowStepParametersRequestNetworkCallbackHandler(SendWorkFlowParametersInternalHandler internalHandler) {
        super(internalHandler);
    }

    /**
     * A server response counted as success is forwarded with SUCCESSFUL, its result string and the
     * parsed response.
     */
    @Override
    public void onSuccess(SendWorkFlowStepParametersResponse response) {
        handler.onResult(new SendWorkFlowParametersOutputData(ResultType.SUCCESSFUL, response.getResultString(), response));
    }

    /**
     * A parsed response reporting an error is still passed along, tagged WITH_ERROR, so the
     * handler can read its details.
     */
    @Override
    public void onError(SendWorkFlowStepParametersResponse response) {
        handler.onResult(new SendWorkFlowParametersOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    /**
     * No response exists on exception, so the output carries WITH_EXCEPTION, the exception's
     * result string and a null response; handlers must check the result type before reading it.
     */
    @Override
    public void onException(MappedException e) {
        handler.onResult(new SendWorkFlowParametersOutputData(ResultType.WITH_EXCEPTION, e.getResultString(), null));
    }
}
