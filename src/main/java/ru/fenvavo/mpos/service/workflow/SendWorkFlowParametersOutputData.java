/*
 * Packs a SendWorkFlowParams response with its result type and message into the shared
 * BaseOutputData shape, always passing null as the fourth base argument.
 */
package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.workflow.network.SendWorkFlowStepParametersResponse;

public class SendWorkFlowParametersOutputData extends BaseOutputData<SendWorkFlowStepParametersResponse> {

    public SendWorkFlowParametersOutputData(ResultType resultType, String resultMessage, SendWorkFlowStepParametersResponse response) {
        super(resultType, resultMessage, response, null);
    }

}
