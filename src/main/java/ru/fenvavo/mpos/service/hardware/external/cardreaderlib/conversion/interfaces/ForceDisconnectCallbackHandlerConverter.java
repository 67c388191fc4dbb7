/*
 * Adapts an app-side force-disconnect callback into the library's ForceDisconnectCallback,
 * forwarding the forced-disconnect and timeout notifications unchanged. Unlike the progress and
 * PIN converters, it produces a wrapper even for a null callback.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.manager.callbacks.ForceDisconnectCallback;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;

public class ForceDisconnectCallbackHandlerConverter implements Converter<ForceDisconnectCallbackConv, ForceDisconnectCallback> {
    @Override
    public ForceDisconnectCallback convert(ForceDisconnectCallbackConv in) {
        return new ForceDisconnectCallback() {
            @Override
            public void onCardReaderForceDisconnected() {
                in.onCardReaderForceDisconnected();
            }

            @Override
            public void onTimeout() {
                in.onTimeout();
            }
        };
    }
}
