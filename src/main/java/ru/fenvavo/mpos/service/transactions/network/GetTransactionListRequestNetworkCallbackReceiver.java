/*
 * Maps the result of the operations-list call onto GetTransactionListForRefundOutputData for the
 * SessionInternalHandler held by the base receiver. Each callback passes a ResultType and a
 * message: null on success, and the result string on an error or an exception. It also passes the
 * response, which is null only after an exception.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionListForRefundOutputData;

public class GetTransactionListRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<GetTransactionListResponse, SessionInternalHandler<GetTransactionListForRefundOutputData>> {
    public GetTransactionListRequestNetworkCallbackReceiver(SessionInternalHandler<GetTransactionListForRefundOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetTransactionListResponse response) {
        handler.onResult(new GetTransactionListForRefundOutputData(ResultType.SUCCESSFUL, null, response));
    }

    @Override
    public void onError(GetTransactionListResponse response) {
        handler.onResult(new GetTransactionListForRefundOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        handler.onResult(new GetTransactionListForRefundOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
