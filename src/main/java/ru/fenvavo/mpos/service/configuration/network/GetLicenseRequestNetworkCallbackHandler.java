/*
 * Turns the license request's network outcome into a GetLicenseOutputData for the
 * GetLicenseInternalHandler kept by the base receiver.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.GetLicenseInternalHandler;
import ru.fenvavo.mpos.service.configuration.GetLicenseOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

public class GetLicenseRequestNetworkCallbackHandler extends BaseNetworkRequestCallbackReceiver<GetLicenseResponse, GetLicenseInternalHandler> {

    public GetLicenseRequestNetworkCallbackHandler(GetLicenseInternalHandler handler) {
        super(handler);
    }

    @Override
    public void onSuccess(GetLicenseResponse response) {
        // Unlike the error path, success passes a null description instead of the response's
        // result string.
        handler.onResult(new GetLicenseOutputData(ResultType.SUCCESSFUL, null, response));
    }

    @Override
    public void onError(GetLicenseResponse response) {
        handler.onResult(new GetLicenseOutputData(ResultType.WITH_ERROR, response.getResultString(), response));
    }

    @Override
    public void onException(MappedException e) {
        // An exception carries no response, so only its result string reaches the handler.
        handler.onResult(new GetLicenseOutputData(ResultType.WITH_EXCEPTION, e.getResultString(), null));
    }
}
