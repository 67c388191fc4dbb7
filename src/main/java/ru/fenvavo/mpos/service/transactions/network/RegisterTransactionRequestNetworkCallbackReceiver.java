/*
 * Maps transaction register outcomes onto RegisterTransactionOutputData for the
 * TransactionRegisterInternalCallbackHandler. Success and exception map directly. An error is
 * split by its result code into a host decline or a general error.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;

public class RegisterTransactionRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<RegisterTransactionResponse, TransactionRegisterInternalCallbackHandler> {

    public RegisterTransactionRequestNetworkCallbackReceiver(TransactionRegisterInternalCallbackHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(RegisterTransactionResponse response) {
        handler.onResult(new RegisterTransactionOutputData<RegisterTransactionResponse>(ResultType.SUCCESSFUL,
                null, response, null));
    }

    @Override
    public void onError(RegisterTransactionResponse response) {
        // The string result code is converted through ResultCode.fromStringCode. Only
        // DECLINED_BY_HOST becomes a DECLINED_BY_HOST result, and every other code becomes
        // WITH_ERROR; both keep the response and its result string.
        if(ResultCode.fromStringCode(response.getResultCode()) == ResultCode.DECLINED_BY_HOST) {
                handler.onResult(new RegisterTransactionOutputData<RegisterTransactionResponse>(
                        ResultType.DECLINED_BY_HOST,
                        response.getResultString(), response, null));
        } else {
            handler.onResult(new RegisterTransactionOutputData<RegisterTransactionResponse>(
                    ResultType.WITH_ERROR,
                    response.getResultString(), response, null));
        }
    }

    @Override
    public void onException(MappedException response) {
        // With no response available, the mapped result string fills both the message slot and the
        // last slot.
        handler.onResult(new RegisterTransactionOutputData<RegisterTransactionResponse>(ResultType.WITH_EXCEPTION,
                response.getResultString(), null, response.getResultString()));
    }
}
