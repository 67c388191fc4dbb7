/*
 * Ends the connection check by mapping the service result with a new CheckConnectionResultMapper
 * and passing the mapped value to onCompleted; it does not extend BaseHandler, so it has no
 * onRepeat forwarding.
 */
package ru.fenvavo.mpos.library.handling.configuration;

import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.internal.mapping.CheckConnectionResultMapper;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.result.CheckConnectionResult;

public class CheckConnectionHandlerImpl implements CheckConnectionHandler {

    private final CheckConnectionCallbackHandler callbackHandler;

    public CheckConnectionHandlerImpl(CheckConnectionCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(CheckConnectionResult result) {
        callbackHandler.onCompleted(new CheckConnectionResultMapper().transform(result));
    }
}
