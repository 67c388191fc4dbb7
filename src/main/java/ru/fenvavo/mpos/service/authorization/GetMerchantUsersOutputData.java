/*
 * Wraps a merchant-users response with its result type and description, and passes null as the
 * base constructor's fourth argument, so this class supplies no value for it.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.GetMerchantUsersResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class GetMerchantUsersOutputData extends BaseOutputData<GetMerchantUsersResponse> {

    public GetMerchantUsersOutputData(ResultType resultType, String description, GetMerchantUsersResponse getMerchantUsersResponse) {
        super(resultType, description, getMerchantUsersResponse,null);
    }

}
