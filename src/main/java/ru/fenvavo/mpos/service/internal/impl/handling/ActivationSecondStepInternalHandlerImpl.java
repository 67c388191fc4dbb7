/*
 * An adapter that turns the module's output into a BaseResult for the caller.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.ActivationSecondStepInternalHandler;
import ru.fenvavo.mpos.service.authorization.ActivationSecondStepOutputData;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Reports whether the server accepted the activation code.
 */
public class ActivationSecondStepInternalHandlerImpl extends BaseInternalHandler<ActivationSecondStepHandler>
        implements ActivationSecondStepInternalHandler {

    public ActivationSecondStepInternalHandlerImpl(ActivationSecondStepHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(ActivationSecondStepOutputData data) {
        // Only the result type, description and code are forwarded, so the handler learns the
        // outcome and nothing else from the output data.
        handler.handle(new BaseResult(data.getResultType(), data.getDescription(), data.getResultCode()));
    }
}
