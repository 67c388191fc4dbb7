package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Asked for the old and new passwords; the answer goes to sendOldAndNewPasswords.
 */
public interface SendOldAndNewPasswordsCallbackHandler<T extends Result> extends CallbackHandler<T>, RepeatCallbackHandler {

    void onOldAndNewPasswordsRequested();
}
