/*
 * Turns the answer to a work-flow parameter request into the result of sending login and password,
 * carrying the converted parameters on to the caller inside a WorkFlowData of type REGISTER.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.WorkFlowData;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.WorkFlowParametersConverter;
import ru.fenvavo.mpos.service.workflow.GetWorkFlowParametersInternalHandler;
import ru.fenvavo.mpos.service.workflow.GetWorkFlowParametersOutputData;

/**
 * Continues a registration: a work flow follows it when the server lists parameters to fill in.
 */
public class GetWorkFlowParametersInRegistrationInternalHandler extends BaseInternalHandler<SendLoginAndPasswordHandler>
        implements GetWorkFlowParametersInternalHandler {

    public GetWorkFlowParametersInRegistrationInternalHandler(SendLoginAndPasswordHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(GetWorkFlowParametersOutputData data) {
        // Remains null unless the result is SUCCESSFUL, so the caller gets no WorkFlowData at all
        // for a failed request.
        WorkFlowData workFlowData = null;
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            List<WorkFlowParameter> parameters = new WorkFlowParametersConverter().convert(data.getResponse().getParams());
            // The flag is true only for a non-empty list; an empty list still yields a
            // WorkFlowData, flagged false, with that empty list attached.
            workFlowData = new WorkFlowData(!parameters.isEmpty(), WorkFlowType.REGISTER, null, parameters);
        }
        handler.handle(new SendLoginAndPasswordResult(data.getResultType(), data.getDescription(), data.getResultCode(), workFlowData));
    }
}
