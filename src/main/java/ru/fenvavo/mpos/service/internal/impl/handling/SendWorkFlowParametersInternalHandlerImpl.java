/*
 * Passes the outcome of sending filled-in work-flow parameters to the handler given at
 * construction as a SendWorkFlowParametersResult holding result type, description and result code.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.handling.SendWorkFlowParametersHandler;
import ru.fenvavo.mpos.service.handling.result.SendWorkFlowParametersResult;
import ru.fenvavo.mpos.service.workflow.SendWorkFlowParametersInternalHandler;
import ru.fenvavo.mpos.service.workflow.SendWorkFlowParametersOutputData;

public class SendWorkFlowParametersInternalHandlerImpl extends BaseInternalHandler<SendWorkFlowParametersHandler>
        implements SendWorkFlowParametersInternalHandler {

    public SendWorkFlowParametersInternalHandlerImpl(SendWorkFlowParametersHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(SendWorkFlowParametersOutputData data) {
        // No other part of the output data is read, so any response content stops here.
        handler.handle(new SendWorkFlowParametersResult(data.getResultType(), data.getDescription(), data.getResultCode()));
    }
}
