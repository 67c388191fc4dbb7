/*
 * Reports the register request result after mapping it with a new SendRegisterRequestResultMapper;
 * there is no branch on result type, and it does not extend BaseHandler, so it forwards no
 * repeated attempts.
 */
package ru.fenvavo.mpos.library.handling.configuration;

import ru.fenvavo.mpos.library.external.configuration.SendRegisterRequestCallbackHandler;
import ru.fenvavo.mpos.library.internal.mapping.SendRegisterRequestResultMapper;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;
import ru.fenvavo.mpos.service.handling.result.SendRegisterRequestResult;

public class SendRegisterRequestHandlerImpl implements SendRegisterRequestHandler {

    private final SendRegisterRequestCallbackHandler callbackHandler;

    public SendRegisterRequestHandlerImpl(SendRegisterRequestCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(SendRegisterRequestResult result) {
        callbackHandler.onCompleted(new SendRegisterRequestResultMapper().transform(result));
    }
}
