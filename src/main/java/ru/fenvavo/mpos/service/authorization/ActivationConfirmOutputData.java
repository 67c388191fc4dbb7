package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Outcome of the last activation step, which logs the operator in.
 */
public class ActivationConfirmOutputData extends BaseOutputActivationData<AuthorizationResponse> {

    public ActivationConfirmOutputData(ResultType resultType, String description, AuthorizationResponse response,
                                       String resultCode) {
        super(resultType, description, response, resultCode);
    }
}
