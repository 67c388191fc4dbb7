/*
 * Reports the result of confirming the activation as a Result built from its type, description and
 * code; unlike the first and second steps it does not check the result type, so success and
 * failure both end here.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationSecondStepResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * The confirmation ends the activation.
 */
public class ActivationConfirmHandlerImpl extends BaseHandler<ActivationCallbackHandler> implements ActivationConfirmHandler {

    public ActivationConfirmHandlerImpl(ActivationCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(ActivationSecondStepResult result) {
        callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
    }
}
