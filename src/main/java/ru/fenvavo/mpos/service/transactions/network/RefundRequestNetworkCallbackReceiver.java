/*
 * Turns refund register outcomes into TransactionOutputData for the
 * OnlineTransactionResponseHandler. Success and error pass the RefundResponse on, an exception
 * passes null, and errors and exceptions carry their result string as the message.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandler;

public class RefundRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<RefundResponse, OnlineTransactionResponseHandler> {

    public RefundRequestNetworkCallbackReceiver(OnlineTransactionResponseHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(RefundResponse response) {
        handler.onResult(new TransactionOutputData(ResultType.SUCCESSFUL,
                null, response));
    }

    @Override
    public void onError(RefundResponse response) {
        String errorMessage = response.getResultCode() + ": " + response.getResultString() + createHostAnswer(response.getHostResultCode(), response.getHostResultString());
        handler.onResult(new TransactionOutputData(ResultType.WITH_ERROR,
                response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        handler.onResult(new TransactionOutputData(ResultType.WITH_EXCEPTION,
                response.getResultString(), null));
    }

    /**
     * Returns a suffix describing the host reply, or an empty string when the host code is null or
     * empty. The description is appended only when the code is present. For code "05" and
     * description "Declined" the result is ", Host answer: 05: Declined"; for code "05" and an
     * empty description it is ", Host answer: 05".
     */
    private String createHostAnswer(String hostResultCode, String hostResultDescription) {
        String res = "";
        if (hostResultCode != null && !hostResultCode.isEmpty()) {
            res += ", Host answer: " + hostResultCode;
            if (hostResultDescription != null && !hostResultDescription.isEmpty()) {
                res += ": " + hostResultDescription;
            }
        }
        return res;
    }
}
