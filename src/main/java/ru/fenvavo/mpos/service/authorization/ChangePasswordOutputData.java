/*
 * Wraps a password-change response with its result type and description, and passes null as the
 * base constructor's fourth argument, so this class supplies no value for it.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.ChangePasswordResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class ChangePasswordOutputData extends BaseOutputData<ChangePasswordResponse> {

    public ChangePasswordOutputData(ResultType resultType, String description, ChangePasswordResponse changePasswordResponse) {
        super(resultType, description, changePasswordResponse,null);
    }

}
