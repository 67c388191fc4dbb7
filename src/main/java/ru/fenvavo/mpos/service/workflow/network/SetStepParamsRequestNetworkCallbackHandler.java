/*
 * Turns each outcome of the set-step-params network request into one SetStepParamsOutputData for
 * the internal handler: success and error both carry the response and its result string under
 * different ResultType values, while an exception carries only the mapped exception's result
 * string.
 */
package ru.fenvavo.mpos.service.workflow.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.workflow.SetStepParamsInternalHandler;
import ru.fenvavo.mpos.service.workflow.SetStepParamsOutputData;

public class SetStepParamsRequestNetworkCallbackHandler extends BaseNetworkRequestCallbackReceiver<SetStepParamsResponse, SetStepParamsInternalHandler> {

    public SetStepParamsRequestNetworkCallbackHandler(SetStepParamsInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(SetStepParamsResponse response) {
        handler.onResult(new SetStepParamsOutputData(ResultType.SUCCESSFUL, response.getResultString(), response));
    }

    @Override
    public void onError(SetStepParamsResponse response) {
        handler.onResult(new SetStepParamsOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        // No response object exists on this path, so the output data gets null and consumers must
        // not expect a response here.
        handler.onResult(new SetStepParamsOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
