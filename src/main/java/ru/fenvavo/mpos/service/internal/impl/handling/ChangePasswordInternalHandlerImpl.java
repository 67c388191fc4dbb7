/*
 * An adapter that copies the result type, description and code from the password module's output
 * into a BaseResult and hands it to the caller's handler.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.ChangePasswordInternalHandler;
import ru.fenvavo.mpos.service.authorization.ChangePasswordOutputData;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Reports whether the server changed the password.
 */
public class ChangePasswordInternalHandlerImpl extends BaseInternalHandler<SendOldAndNewPasswordsHandler>
        implements ChangePasswordInternalHandler {

    public ChangePasswordInternalHandlerImpl(SendOldAndNewPasswordsHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(ChangePasswordOutputData data) {
        // Each onResult call makes exactly one handle call; repeated attempts reach the caller
        // through the inherited onRepeat instead.
        handler.handle(new BaseResult(data.getResultType(), data.getDescription(), data.getResultCode()));
    }
}
