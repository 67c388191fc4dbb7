/*
 * License flow that reports completion and each repeated server attempt.
 */
package ru.fenvavo.mpos.library.external.configuration;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface GetLicenseCallbackHandler<T extends Result> extends CallbackHandler<T>, RepeatCallbackHandler {

    /**
     * Receives the license as a string, apart from onCompleted.
     */
    void onLicenseReceived(String license);
}
