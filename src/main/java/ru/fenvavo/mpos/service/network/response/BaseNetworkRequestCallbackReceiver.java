package ru.fenvavo.mpos.service.network.response;

import ru.fenvavo.mpos.service.commons.handler.RepeatInternalHandler;
import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

/**
 * Holds the handler the results go to; a repeat is passed on to a handler that takes repeats.
 */
public abstract class BaseNetworkRequestCallbackReceiver<T extends Mappable, H>
        implements NetworkRequestCallbackReceiver<T> {

    protected final H handler;

    public BaseNetworkRequestCallbackReceiver(H handler) {
        this.handler = handler;
    }

    @Override
    public void onRepeat(int attemptNumber) {
        if (handler instanceof RepeatInternalHandler) {
            ((RepeatInternalHandler) handler).onRepeat(attemptNumber);
        }
    }
}
