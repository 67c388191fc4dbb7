package ru.fenvavo.mpos.service.network.response;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

/**
 * Holds the handler the results go to and passes repeats straight to it.
 */
public abstract class BaseNetworkRequestCallbackReceiver<T extends Mappable, H extends InternalHandler>
        implements NetworkRequestCallbackReceiver<T> {

    protected final H handler;

    public BaseNetworkRequestCallbackReceiver(H handler) {
        this.handler = handler;
    }

    @Override
    public void onRepeat(int attemptNumber) {
        handler.onRepeat(attemptNumber);
    }
}
