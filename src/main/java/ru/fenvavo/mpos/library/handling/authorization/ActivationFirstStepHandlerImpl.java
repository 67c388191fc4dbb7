/*
 * Handles the answer to the first activation request. Any result other than SUCCESSFUL ends the
 * activation with a Result copied from its type, description and code; only success moves on to
 * the code prompt.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationFirstStepResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Once the activation code has been sent, asks for it together with its lifetime.
 */
public class ActivationFirstStepHandlerImpl extends BaseHandler<ActivationCallbackHandler> implements ActivationFirstStepHandler {

    public ActivationFirstStepHandlerImpl(ActivationCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(ActivationFirstStepResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            // The lifetime is passed on as the result gives it; no unit or range is checked here.
            callbackHandler.onActivationCodeRequested(result.getCodeLifetime());
        } else {
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }
}
