/*
 * Merchant-user flow that reports completion and each repeated server attempt.
 */
package ru.fenvavo.mpos.library.external.authorization;

import java.util.List;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.MerchantUser;
import ru.fenvavo.mpos.service.result.Result;

public interface GetMerchantUsersCallbackHandler<T extends Result> extends CallbackHandler<T>, RepeatCallbackHandler {

    /**
     * Hands the client the merchant users the flow has obtained.
     */
    void onListOfUsersRequested(List<MerchantUser> users);
}
