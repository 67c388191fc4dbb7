/*
 * The VoidResult is ignored, and there is no failure branch, so onActivationTypeAndInfoRequested
 * is the only reaction to any call of handle.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.VoidResult;
import ru.fenvavo.mpos.service.handling.ActivationHandler;

/**
 * Activation starts by asking for the activation type and destination.
 */
public class ActivationHandlerImpl extends BaseHandler<ActivationCallbackHandler> implements ActivationHandler {

    /**
     * BaseHandler keeps the callback handler and forwards repeated attempts to it.
     */
    public ActivationHandlerImpl(ActivationCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(VoidResult result) {
        callbackHandler.onActivationTypeAndInfoRequested();
    }
}
