package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.ActivationFirstStepResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Outcome of the first activation step (the code was sent to the operator).
 */
public class ActivationFirstStepOutputData extends BaseOutputActivationData<ActivationFirstStepResponse> {

    public ActivationFirstStepOutputData(ResultType resultType, String description, ActivationFirstStepResponse response,
                                         String resultCode) {
        super(resultType, description, response, resultCode);
    }
}
