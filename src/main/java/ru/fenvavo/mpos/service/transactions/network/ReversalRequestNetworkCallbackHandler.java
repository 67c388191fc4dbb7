/*
 * Turns the three outcomes of a reversal network call into TransactionOutputData for an
 * OnlineTransactionResponseHandler. On success the handler gets the response with no message, on
 * an error the server's result string together with the response, and on an exception the mapped
 * result string with no response. Each callback calls the handler once.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.internal.OnlineTransactionResponseHandler;

public class ReversalRequestNetworkCallbackHandler extends BaseNetworkRequestCallbackReceiver<ReversalResponse, OnlineTransactionResponseHandler> {
    public ReversalRequestNetworkCallbackHandler(OnlineTransactionResponseHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(ReversalResponse response) {
        handler.onResult(new TransactionOutputData(ResultType.SUCCESSFUL, null, response));
    }

    @Override
    public void onError(ReversalResponse response) {
        StringBuilder errorDescription = new StringBuilder();

        errorDescription.append(response.getResultCode()).append(": ")
                .append(response.getResultString())
                .append(createHostAnswer(response.getHostResultCode(), response.getHostResultString()));

        handler.onResult(new TransactionOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        handler.onResult(new TransactionOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }

    /**
     * Returns an empty string when the host code is null or empty, even if a description exists.
     * Otherwise code 05 with description Declined gives ", Host answer: 05: Declined", and the
     * description part is left off when it is null or empty.
     */
    private String createHostAnswer(String hostResultCode, String hostResultDescription) {
        String hostAnswer = "";
        if (hostResultCode != null && !hostResultCode.isEmpty()) {
            hostAnswer = hostAnswer + ", Host answer: " + hostResultCode;
            if (hostResultDescription != null && !hostResultDescription.isEmpty()) {
                hostAnswer = hostAnswer + ": " + hostResultDescription;
            }
        }
        return hostAnswer;
    }
}
