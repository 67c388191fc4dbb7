/*
 * Passes the outcome of a set-step-params request to the handler given at construction, copying
 * result type, description and result code into a SetStepParamsResult and nothing more.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.result.SetStepParamsResult;
import ru.fenvavo.mpos.service.workflow.SetStepParamsInternalHandler;
import ru.fenvavo.mpos.service.workflow.SetStepParamsOutputData;

public class SetStepParamsInternalHandlerImpl extends BaseInternalHandler<SetStepParamsHandler>
        implements SetStepParamsInternalHandler {

    public SetStepParamsInternalHandlerImpl(SetStepParamsHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(SetStepParamsOutputData data) {
        handler.handle(new SetStepParamsResult(data.getResultType(), data.getDescription(), data.getResultCode()));
    }
}
