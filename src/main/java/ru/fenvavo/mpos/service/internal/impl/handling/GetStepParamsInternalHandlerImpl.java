package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.result.GetStepParamsResult;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.WorkFlowParametersConverter;
import ru.fenvavo.mpos.service.workflow.GetStepParamsInternalHandler;
import ru.fenvavo.mpos.service.workflow.GetStepParamsOutputData;

/**
 * Converts the workflow step parameters of the response for the handler.
 */
public class GetStepParamsInternalHandlerImpl extends BaseInternalHandler<GetStepParamsHandler> implements GetStepParamsInternalHandler {

    private final WorkFlowParametersConverter converter = new WorkFlowParametersConverter();

    public GetStepParamsInternalHandlerImpl(GetStepParamsHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(GetStepParamsOutputData data) {
        // On success the result code comes from the output data; on failure it is read from the
        // response when one is present (else from the output data), and the parameter list is passed as null.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            List<WorkFlowParameter> workFlowParameterList = converter.convert(data.getResponse().getParams());
            handler.handle(new GetStepParamsResult(data.getResultType(), data.getDescription(), data.getResultCode(), workFlowParameterList));
        } else {
            handler.handle(new GetStepParamsResult(data.getResultType(), data.getDescription(),
                    data.getResponse() != null ? data.getResponse().getResultCode() : data.getResultCode(), null));
        }
    }
}
