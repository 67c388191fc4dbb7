/*
 * Turns the outcome of a parser network call into one ParserOutputData, tagged SUCCESSFUL,
 * WITH_ERROR or WITH_EXCEPTION, and passes it to the ParserResponseHandler given at construction.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.internal.ParserOutputData;
import ru.fenvavo.mpos.service.transactions.internal.ParserResponseHandler;

public class ParserRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ParserResponse, ParserResponseHandler> {

    public ParserRequestNetworkCallbackReceiver(ParserResponseHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(ParserResponse response) {
        handler.onResult(new ParserOutputData(ResultType.SUCCESSFUL, null, response));
    }

    @Override
    public void onError(ParserResponse response) {
        // A server-reported error keeps the parsed response next to its result string, so the
        // handler can still read fields from it.
        handler.onResult(new ParserOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        // This path has no response body, so the data part is null and only the exception's result
        // string is passed on.
        handler.onResult(new ParserOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
