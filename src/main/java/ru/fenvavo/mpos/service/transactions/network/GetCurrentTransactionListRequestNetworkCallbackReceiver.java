/*
 * Turns the outcome of a current-operations network call into a
 * GetCurrentTransactionsListOutputData and passes it to the handler given to the constructor. Each
 * of the three callbacks calls handler.onResult once, with the result type matching the outcome.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.handling.GetCurrentTransactionsListInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.GetCurrentTransactionsListOutputData;

public class GetCurrentTransactionListRequestNetworkCallbackReceiver extends
        BaseNetworkRequestCallbackReceiver<GetCurrentTransactionListResponse, GetCurrentTransactionsListInternalHandler> {

    public GetCurrentTransactionListRequestNetworkCallbackReceiver(GetCurrentTransactionsListInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetCurrentTransactionListResponse response) {
        // On success there is no message, so the message slot is null and the full response is
        // passed through.
        handler.onResult(new GetCurrentTransactionsListOutputData(ResultType.SUCCESSFUL, null, response));
    }

    @Override
    public void onError(GetCurrentTransactionListResponse response) {
        // An error still carries the server's response, so both its result string and the response
        // object are passed on.
        handler.onResult(new GetCurrentTransactionsListOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        // An exception has no response object, so only its result string is forwarded and the
        // response slot is null.
        handler.onResult(new GetCurrentTransactionsListOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }

}
