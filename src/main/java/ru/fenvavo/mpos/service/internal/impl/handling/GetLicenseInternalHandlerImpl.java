/*
 * An adapter that forwards the result type, description and code from the configuration module's
 * output, together with the license taken from its response.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.configuration.GetLicenseInternalHandler;
import ru.fenvavo.mpos.service.configuration.GetLicenseOutputData;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;
import ru.fenvavo.mpos.service.handling.result.GetLicenseResult;

/**
 * Passes the license text the server sent, or null when there was no answer.
 */
public class GetLicenseInternalHandlerImpl extends BaseInternalHandler<GetLicenseHandler> implements GetLicenseInternalHandler {

    public GetLicenseInternalHandlerImpl(GetLicenseHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(GetLicenseOutputData data) {
        // Only the response is checked for null. When a response is present, whatever its
        // getLicense returns is passed on unchanged.
        handler.handle(new GetLicenseResult(data.getResultType(), data.getDescription(), data.getResultCode(),
                data.getResponse() != null ? data.getResponse().getLicense() : null));
    }
}
