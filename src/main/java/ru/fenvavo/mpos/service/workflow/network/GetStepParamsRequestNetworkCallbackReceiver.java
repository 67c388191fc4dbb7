/*
 * Turns the network outcome of a GetStepParams call into GetStepParamsOutputData and passes it to
 * the handler given at construction.
 */
package ru.fenvavo.mpos.service.workflow.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.workflow.GetStepParamsInternalHandler;
import ru.fenvavo.mpos.service.workflow.GetStepParamsOutputData;

public class GetStepParamsRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetStepParamsResponse, GetStepParamsInternalHandler> {

    public GetStepParamsRequestNetworkCallbackReceiver(GetStepParamsInternalHandler internalHandler) {
        super(internalHandler);
    }

    /**
     * Forwards the parsed response with SUCCESSFUL and the response's own result string as the
     * message.
     */
    @Override
    public void onSuccess(GetStepParamsResponse response) {
        handler.onResult(new GetStepParamsOutputData(ResultType.SUCCESSFUL, response.getResultString(), response));
    }

    /**
     * An error reply still has a parsed body, so it is passed through tagged WITH_ERROR for the
     * handler to inspect.
     */
    @Override
    public void onError(GetStepParamsResponse response) {
        handler.onResult(new GetStepParamsOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    /**
     * Passes a null response with WITH_EXCEPTION and the exception's result string, so callers
     * must not read the response in this case.
     */
    @Override
    public void onException(MappedException e) {
        handler.onResult(new GetStepParamsOutputData(ResultType.WITH_EXCEPTION, e.getResultString(), null));
    }

    @Override
    public void onRepeat(int number) {

    }
}
