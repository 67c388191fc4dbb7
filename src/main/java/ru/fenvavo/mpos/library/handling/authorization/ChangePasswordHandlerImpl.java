/*
 * Every call of handle, whatever the VoidResult holds, prompts onOldAndNewPasswordsRequested; no
 * result is reported and no data is stored here.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.VoidResult;
import ru.fenvavo.mpos.service.handling.ChangePasswordHandler;

/**
 * A password change starts by asking for the old and new passwords.
 */
public class ChangePasswordHandlerImpl extends BaseHandler<ChangePasswordCallbackHandler> implements ChangePasswordHandler {

    /**
     * The callback handler goes to BaseHandler, which also forwards repeated attempts.
     */
    public ChangePasswordHandlerImpl(ChangePasswordCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(VoidResult result) {
        callbackHandler.onOldAndNewPasswordsRequested();
    }
}
