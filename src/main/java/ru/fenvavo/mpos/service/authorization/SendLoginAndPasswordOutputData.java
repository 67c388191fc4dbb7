/*
 * Wraps a login authorization response with its result type and description, and passes null as
 * the base constructor's fourth argument, so this class supplies no value for it.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SendLoginAndPasswordOutputData extends BaseOutputData<AuthorizationResponse> {

    public SendLoginAndPasswordOutputData(ResultType resultType, String description, AuthorizationResponse authorizationResponse) {
        super(resultType, description, authorizationResponse,null);
    }

}
