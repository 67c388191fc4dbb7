/*
 * Turns the three outcomes of the printing-check network call into a PrintingCheckOutputData and
 * passes it to the session handler's onResult. On success it carries the response with no message.
 * On a server error it carries the response and its result string. On an exception it carries only
 * the MappedException's result string.
 */
package ru.fenvavo.mpos.service.hardware.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class PrintingCheckRequestNetworkCallbackReceiver
        extends BaseNetworkRequestCallbackReceiver<PrintingCheckResponse, SessionInternalHandler<PrintingCheckOutputData>> {

    public PrintingCheckRequestNetworkCallbackReceiver(SessionInternalHandler<PrintingCheckOutputData> handler) {
        super(handler);
    }

    @Override
    public void onSuccess(PrintingCheckResponse response) {
        handler.onResult(new PrintingCheckOutputData(ResultType.SUCCESSFUL, null, response));
    }

    @Override
    public void onError(PrintingCheckResponse response) {
        handler.onResult(new PrintingCheckOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        // No response object exists on this path, so consumers should not read one when the result
        // type is WITH_EXCEPTION.
        handler.onResult(new PrintingCheckOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }

}
