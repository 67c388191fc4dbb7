/*
 * Turns the network outcome of a GetWorkFlowParams call into GetWorkFlowParametersOutputData and
 * passes it to the handler supplied at construction.
 */
package ru.fenvavo.mpos.service.workflow.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.workflow.GetWorkFlowParametersInternalHandler;
import ru.fenvavo.mpos.service.workflow.GetWorkFlowParametersOutputData;

public class GetWorkFlowStepParametersRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetWorkFlowStepParametersResponse, GetWorkFlowParametersInternalHandler> {

    public GetWorkFlowStepParametersRequestNetworkCallbackReceiver(GetWorkFlowParametersInternalHandler internalHandler) {
        super(internalHandler);
    }

    /**
     * Success forwards the parsed response tagged SUCCESSFUL, with the response's result string as
     * the message.
     */
    @Override
    public void onSuccess(GetWorkFlowStepParametersResponse response) {
        handler.onResult(new GetWorkFlowParametersOutputData(ResultType.SUCCESSFUL, response.getResultString(), response));
    }

    /**
     * A server-side error keeps its parsed response and is tagged WITH_ERROR, so handlers can
     * still read the body.
     */
    @Override
    public void onError(GetWorkFlowStepParametersResponse response) {
        handler.onResult(new GetWorkFlowParametersOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    /**
     * With no response available, the output carries WITH_EXCEPTION, the exception's result string
     * and a null response that handlers must not read.
     */
    @Override
    public void onException(MappedException e) {
        handler.onResult(new GetWorkFlowParametersOutputData(ResultType.WITH_EXCEPTION, e.getResultString(), null));
    }

    @Override
    public void onRepeat(int number) {

    }
}
