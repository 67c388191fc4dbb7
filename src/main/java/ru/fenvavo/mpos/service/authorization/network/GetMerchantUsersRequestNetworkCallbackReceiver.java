/*
 * Passes the result of the merchant user listing to its handler as GetMerchantUsersOutputData. The
 * response, and with it the users list, is kept on success and on error.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.GetMerchantUsersInternalHandler;
import ru.fenvavo.mpos.service.authorization.GetMerchantUsersOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class GetMerchantUsersRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetMerchantUsersResponse, GetMerchantUsersInternalHandler> {

    public GetMerchantUsersRequestNetworkCallbackReceiver(GetMerchantUsersInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetMerchantUsersResponse response) {
        handler.onResult(new GetMerchantUsersOutputData(ResultType.SUCCESSFUL, response.getResultString(), response));
    }

    /**
     * A server error still keeps the response, though its users list may be null.
     */
    @Override
    public void onError(GetMerchantUsersResponse response) {
        handler.onResult(new GetMerchantUsersOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    /**
     * On an exception the response is null, so the handler cannot read users from it.
     */
    @Override
    public void onException(MappedException response) {
        handler.onResult(new GetMerchantUsersOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
