/*
 * Reports the logout call's outcome to LogOutInternalHandler as LogOutOutputData, marked with one
 * ResultType per callback.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.LogOutInternalHandler;
import ru.fenvavo.mpos.service.authorization.LogOutOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class LogOutRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<LogOutResponse, LogOutInternalHandler> {

    public LogOutRequestNetworkCallbackReceiver(LogOutInternalHandler handler) {
        super(handler);
    }

    /**
     * The response is kept on success and error even though LogOutResponse adds no fields.
     */
    @Override
    public void onSuccess(LogOutResponse response) {
        handler.onResult(new LogOutOutputData(ResultType.SUCCESSFUL, response.getResultString(), response));
    }

    @Override
    public void onError(LogOutResponse response) {
        handler.onResult(new LogOutOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    /**
     * An exception gives no response, so null is passed together with the mapped result string.
     */
    @Override
    public void onException(MappedException response) {
        handler.onResult(new LogOutOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
