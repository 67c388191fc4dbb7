/*
 * Packs a SetStepParams response with its result type and message into the shared BaseOutputData
 * shape, passing null as the fourth base argument.
 */
package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.workflow.network.SetStepParamsResponse;

public class SetStepParamsOutputData extends BaseOutputData<SetStepParamsResponse> {

    public SetStepParamsOutputData(ResultType resultType, String resultMessage, SetStepParamsResponse response) {
        super(resultType, resultMessage, response, null);
    }
}
