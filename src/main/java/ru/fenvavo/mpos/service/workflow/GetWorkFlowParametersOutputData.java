/*
 * Packs a GetWorkFlowParams response with its result type and message into the shared
 * BaseOutputData shape, always passing null as the fourth base argument.
 */
package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.workflow.network.GetWorkFlowStepParametersResponse;

public class GetWorkFlowParametersOutputData extends BaseOutputData<GetWorkFlowStepParametersResponse> {

    public GetWorkFlowParametersOutputData(ResultType resultType, String resultMessage, GetWorkFlowStepParametersResponse response) {
        super(resultType, resultMessage, response, null);
    }

}
