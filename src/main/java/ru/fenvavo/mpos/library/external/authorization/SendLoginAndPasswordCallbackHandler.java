package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Asked for the login and password; the answer goes to sendLoginAndPassword.
 */
public interface SendLoginAndPasswordCallbackHandler<T extends Result> extends CallbackHandler<T>, RepeatCallbackHandler {

    void onLoginAndPasswordRequested();
}
