/*
 * Hands the password-change outcome to ChangePasswordInternalHandler as ChangePasswordOutputData,
 * with one ResultType per callback.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.ChangePasswordInternalHandler;
import ru.fenvavo.mpos.service.authorization.ChangePasswordOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class ChangePasswordRequestNetworkCallbackReceiver extends BaseNetworkRequestCallbackReceiver<ChangePasswordResponse, ChangePasswordInternalHandler> {

    public ChangePasswordRequestNetworkCallbackReceiver(ChangePasswordInternalHandler handler) {
        super(handler);
    }

    /**
     * Success and error both keep the response, whose type adds nothing to the base result fields.
     */
    @Override
    public void onSuccess(ChangePasswordResponse response) {
        handler.onResult(new ChangePasswordOutputData(ResultType.SUCCESSFUL, response.getResultString(), response));
    }

    @Override
    public void onError(ChangePasswordResponse response) {
        handler.onResult(new ChangePasswordOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    /**
     * An exception passes null for the response along with the mapped result string.
     */
    @Override
    public void onException(MappedException response) {
        handler.onResult(new ChangePasswordOutputData(ResultType.WITH_EXCEPTION, response.getResultString(), null));
    }
}
