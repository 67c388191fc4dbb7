/*
 * Handles the answer to sending the activation code. Success leads to
 * onActivationConfirmRequested; any other result type ends the activation with a Result holding
 * its type, description and code, so the confirm step is not asked for.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Once the activation code is accepted, asks for the password that confirms the activation.
 */
public class ActivationSecondStepHandlerImpl extends BaseHandler<ActivationCallbackHandler> implements ActivationSecondStepHandler {

    public ActivationSecondStepHandlerImpl(ActivationCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(BaseResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onActivationConfirmRequested();
        } else {
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }
}
