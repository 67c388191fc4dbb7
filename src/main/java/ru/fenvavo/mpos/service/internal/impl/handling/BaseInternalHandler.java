package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.RepeatHandler;

/**
 * Base of the internal handlers that turn a module's output into a result for the caller's
 * handler. Repeated attempts reach the caller only when its handler listens for them.
 */
public abstract class BaseInternalHandler<T extends Handler<?>> {

    protected final T handler;

    public BaseInternalHandler(T handler) {
        this.handler = handler;
    }

    public void onRepeat(int attemptNumber) {
        if (handler instanceof RepeatHandler) {
            ((RepeatHandler<?>) handler).onRepeat(attemptNumber);
        }
    }
}
