package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Base of every callback handler an operation reports to.
 */
public interface CallbackHandler<T extends Result> {

    void onCompleted(T result);

    /**
     * Called when a step is requested that the current operation does not expect now.
     */
    void onWrongApiCalled();
}
