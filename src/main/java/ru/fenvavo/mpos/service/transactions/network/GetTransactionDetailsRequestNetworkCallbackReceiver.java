/*
 * Maps the result of the operation-details call onto GetTransactionDetailsOutputData for the
 * SessionInternalHandler held by the base receiver. A success or a server error keeps the full
 * response, the error also carrying its result string. An exception gives only the mapped result
 * string with a null response.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionDetailsOutputData;

public class GetTransactionDetailsRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetTransactionDetailsResponse, SessionInternalHandler<GetTransactionDetailsOutputData>> {
    public GetTransactionDetailsRequestNetworkCallbackReceiver(SessionInternalHandler<GetTransactionDetailsOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetTransactionDetailsResponse response) {
        handler.onResult(new GetTransactionDetailsOutputData(ResultType.SUCCESSFUL, null, response));
    }

    @Override
    public void onError(GetTransactionDetailsResponse response) {
        handler.onResult(new GetTransactionDetailsOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        // The response slot is null here, so code that reads the Trn must first check the
        // ResultType.
        handler.onResult(new GetTransactionDetailsOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
