/*
 * Result of a merchant users request. The type and description go to BaseResult, and the user list
 * is kept as the caller's own reference.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.MerchantUser;

public class GetMerchantUsersResult extends BaseResult {

    /**
     * Not copied, so any change the caller makes to the list afterwards shows through
     * getMerchantUsers; null passes through unchanged.
     */
    private final List<MerchantUser> merchantUsers;

    public GetMerchantUsersResult(ResultType resultType, String description, List<MerchantUser> merchantUsers) {
        super(resultType, description);
        this.merchantUsers = merchantUsers;
    }

    public List<MerchantUser> getMerchantUsers() {
        return merchantUsers;
    }
}
