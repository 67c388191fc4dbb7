/*
 * Passes the outcome of a transaction status call to a TransactionStatusInternalCallbackHandler as
 * StatusOutputData. Success sends the response with no message, an error sends the server's result
 * string with the response, and an exception sends the mapped result string with no response.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.internal.StatusOutputData;

public class TransactionStatusRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<StatusResponse, TransactionStatusInternalCallbackHandler> {

    public TransactionStatusRequestNetworkCallbackReceiver(TransactionStatusInternalCallbackHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(StatusResponse response) {
        // Each callback checks the handler first, so a receiver built with a null handler drops
        // every outcome without raising an error.
        if (handler != null) {
            handler.onResult(new StatusOutputData(ResultType.SUCCESSFUL, null, response));
        }
    }

    @Override
    public void onError(StatusResponse response) {
        if (handler != null) {
            handler.onResult(new StatusOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
        }
    }

    @Override
    public void onException(MappedException e) {
        if (handler != null) {
            handler.onResult(new StatusOutputData(ResultType.WITH_EXCEPTION, e.getResultString(), null));
        }
    }
}
