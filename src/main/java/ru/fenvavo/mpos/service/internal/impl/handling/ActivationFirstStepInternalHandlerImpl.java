/*
 * An adapter from the activation module's output to the caller's handler. onResult copies the
 * result type, description and code into one ActivationFirstStepResult and passes it on.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.ActivationFirstStepInternalHandler;
import ru.fenvavo.mpos.service.authorization.ActivationFirstStepOutputData;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationFirstStepResult;

/**
 * Reports that the activation code was sent, with how long it stays valid.
 */
public class ActivationFirstStepInternalHandlerImpl extends BaseInternalHandler<ActivationFirstStepHandler>
        implements ActivationFirstStepInternalHandler {

    public ActivationFirstStepInternalHandlerImpl(ActivationFirstStepHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(ActivationFirstStepOutputData data) {
        // A missing response gives a null code lifetime instead of a NullPointerException; the
        // other three fields are passed on even then.
        handler.handle(new ActivationFirstStepResult(data.getResultType(), data.getDescription(), data.getResultCode(),
                data.getResponse() != null ? data.getResponse().getCodeLifetime() : null));
    }
}
