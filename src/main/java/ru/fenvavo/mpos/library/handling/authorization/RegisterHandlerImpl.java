/*
 * The VoidResult carries nothing, so every call of handle leads to
 * onCardReaderCodeAndPinRequested; there is no failure path and nothing is stored.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.VoidResult;
import ru.fenvavo.mpos.service.handling.RegisterHandler;

/**
 * Registration starts by asking for the code and PIN of the card reader.
 */
public class RegisterHandlerImpl extends BaseHandler<RegisterCallbackHandler> implements RegisterHandler {

    /**
     * BaseHandler keeps the callback handler and forwards repeated attempts.
     */
    public RegisterHandlerImpl(RegisterCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(VoidResult result) {
        callbackHandler.onCardReaderCodeAndPinRequested();
    }
}
