/*
 * Passes the merchant's user list to the client on success through onListOfUsersRequested; any
 * other result type ends the request with a Result copied from its type, description and code. On
 * success, handle makes no onCompleted call.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.GetMerchantUsersCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.handling.result.GetMerchantUsersResult;
import ru.fenvavo.mpos.service.result.Result;

public class GetMerchantUsersHandlerImpl extends BaseHandler<GetMerchantUsersCallbackHandler> implements GetMerchantUsersHandler {

    public GetMerchantUsersHandlerImpl(GetMerchantUsersCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(GetMerchantUsersResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onListOfUsersRequested(result.getMerchantUsers());
        } else {
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }
}
