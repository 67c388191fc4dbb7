/*
 * Packs a GetStepParams response with its result type and message into the shared BaseOutputData
 * shape, passing null as the fourth base argument.
 */
package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.workflow.network.GetStepParamsResponse;

public class GetStepParamsOutputData extends BaseOutputData<GetStepParamsResponse> {

    public GetStepParamsOutputData(ResultType resultType, String resultMessage, GetStepParamsResponse response) {
        super(resultType, resultMessage, response, null);
    }
}
