/*
 * Delivers the license and then the completion to the client. On success onLicenseReceived comes
 * first, then onCompleted; on failure only onCompleted is called, so the license callback never
 * sees a failed result.
 */
package ru.fenvavo.mpos.library.handling.configuration;

import ru.fenvavo.mpos.library.external.configuration.GetLicenseCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;
import ru.fenvavo.mpos.service.handling.result.GetLicenseResult;
import ru.fenvavo.mpos.service.result.Result;

public class GetLicenseHandlerImpl extends BaseHandler<GetLicenseCallbackHandler> implements GetLicenseHandler {

    public GetLicenseHandlerImpl(GetLicenseCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(GetLicenseResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onLicenseReceived(result.getLicense());
        }
        // Runs for every result type.
        callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
    }
}
