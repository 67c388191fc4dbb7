/*
 * Result of fetching workflow step parameters, carrying the parameter list with the outcome.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;

public class GetStepParamsResult extends BaseResult {

    private final List<WorkFlowParameter> parameters;

    public GetStepParamsResult(ResultType resultType, String info, String errorMessage,
            List<WorkFlowParameter> parameters) {
        // info goes where other results pass their error text, and errorMessage goes where they
        // pass the error code.
        super(resultType, info, errorMessage);
        this.parameters = parameters;
    }

    public List<WorkFlowParameter> getParameters() {
        return parameters;
    }
}
