package ru.fenvavo.mpos.library.external.authorization;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Activation steps: type and destination, then the code, then the password.
 */
public interface ActivationCallbackHandler<T extends Result> extends CallbackHandler<T>, RepeatCallbackHandler {

    void onActivationTypeAndInfoRequested();

    /**
     * @param lifetime lifetime of the sent code in seconds, null when unknown
     */
    void onActivationCodeRequested(Integer lifetime);

    void onActivationConfirmRequested();
}
