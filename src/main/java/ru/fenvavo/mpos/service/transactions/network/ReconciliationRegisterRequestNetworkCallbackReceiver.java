/*
 * Turns the three network outcomes of a reconciliation register call into
 * RegisterTransactionOutputData and passes each to the InternalHandler given at construction.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;

public class ReconciliationRegisterRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ReconciliationRegisterResponse, InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>>> {

    public ReconciliationRegisterRequestNetworkCallbackReceiver(InternalHandler<RegisterTransactionOutputData<ReconciliationRegisterResponse>> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(ReconciliationRegisterResponse response) {
        handler.onResult(new RegisterTransactionOutputData<>(ResultType.SUCCESSFUL,
                null, response, null));
    }

    @Override
    public void onError(ReconciliationRegisterResponse response) {
        // A server-side error keeps the parsed response so the handler can still read its fields,
        // with its result string as the message.
        handler.onResult(new RegisterTransactionOutputData<>(ResultType.WITH_ERROR,
                response.getResultString(), response, null));
    }

    @Override
    public void onException(MappedException response) {
        // No response object exists on an exception, so the response slot is null and the mapped
        // result string fills both message slots.
        handler.onResult(new RegisterTransactionOutputData<ReconciliationRegisterResponse>(ResultType.WITH_EXCEPTION,
                response.getResultString(), null, response.getResultString()));
    }
}
