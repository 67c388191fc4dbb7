/*
 * Maps the result of an online payment call to a TransactionOutputData for the
 * OnlineTransactionResponseHandler given at construction. Server errors are split into three
 * result types by checking the host result code first and then the result code.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultHostCode;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandler;

public class PaymentRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<PaymentResponse, OnlineTransactionResponseHandler> {

    public PaymentRequestNetworkCallbackReceiver(OnlineTransactionResponseHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(PaymentResponse response) {
        handler.onResult(new TransactionOutputData(ResultType.SUCCESSFUL, null, response));
    }

    @Override
    public void onError(PaymentResponse response) {
        // Because the host code is tested first, a reply whose host code maps to
        // REPEAT_ONLY_CONTACT_TRANSACTION is reported as that, even if its result code would map
        // to DECLINED_BY_HOST. Any other reply falls through to the result code check and then to
        // WITH_ERROR.
        if( ResultHostCode.fromStringCode(response.getHostResultCode()) == ResultHostCode.REPEAT_ONLY_CONTACT_TRANSACTION){
            handler.onResult(new TransactionOutputData(ResultType.REPEAT_ONLY_CONTACT_TRANSACTION, response.getResultString(), response));
        } else if( ResultCode.fromStringCode(response.getResultCode()) ==
                    ResultCode.DECLINED_BY_HOST){
            handler.onResult(new TransactionOutputData(ResultType.DECLINED_BY_HOST, response.getResultString(), response));
        } else {
            handler.onResult(new TransactionOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
        }
    }

    @Override
    public void onException(MappedException response) {
        handler.onResult(new TransactionOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
