/*
 * Adapts the network callbacks of the register-data request into SendRegisterDataOutputData for a
 * SendRegisterDataInternalHandler. A success and a server error both forward the response with its
 * result string and differ only in ResultType. Repeat attempts notify no one.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.SendRegisterDataInternalHandler;
import ru.fenvavo.mpos.service.authorization.SendRegisterDataOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class SendRegisterDataRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<SendRegisterDataResponse, SendRegisterDataInternalHandler> {

    public SendRegisterDataRequestNetworkCallbackReceiver(SendRegisterDataInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(SendRegisterDataResponse response) {
        handler.onResult(new SendRegisterDataOutputData(ResultType.SUCCESSFUL, response.getResultString(), response));
    }

    @Override
    public void onError(SendRegisterDataResponse response) {
        handler.onResult(new SendRegisterDataOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException response) {
        // An exception has no parsed response, so null is passed, and only the mapped exception's
        // result string tells the handler what failed.
        handler.onResult(new SendRegisterDataOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }

    @Override
    public void onRepeat(int attemptNumber) {

    }
}
