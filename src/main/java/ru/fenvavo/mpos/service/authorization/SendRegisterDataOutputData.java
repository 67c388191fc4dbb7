/*
 * Wraps a registration-data response with its result type and description, and passes null as the
 * base constructor's fourth argument, so this class supplies no value for it.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.SendRegisterDataResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SendRegisterDataOutputData extends BaseOutputData<SendRegisterDataResponse> {

    public SendRegisterDataOutputData(ResultType resultType, String description, SendRegisterDataResponse baseResponse) {
        super(resultType, description, baseResponse, null);
    }

}
