/*
 * Carries the second activation step's result type, description, server response and result code,
 * all passed to BaseOutputActivationData, which holds them.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.ActivationSecondStepResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Outcome of the second activation step (the server checked the code).
 */
public class ActivationSecondStepOutputData extends BaseOutputActivationData<ActivationSecondStepResponse> {

    public ActivationSecondStepOutputData(ResultType resultType, String description, ActivationSecondStepResponse response,
                                          String resultCode) {
        // This class adds no fields of its own.
        super(resultType, description, response, resultCode);
    }
}
