package ru.fenvavo.mpos.library.handling;

import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;

/**
 * Base of the handlers that pass service results on to a client callback handler. Repeated
 * attempts of a request are passed on as they come.
 */
public abstract class BaseHandler<T extends RepeatCallbackHandler> {

    protected final T callbackHandler;

    protected BaseHandler(T callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    public void onRepeat(int attemptNumber) {
        callbackHandler.onRepeat(attemptNumber);
    }
}
