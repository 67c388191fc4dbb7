/*
 * Adapts a caller's AisinaClearAidsCallbackHandler to the aisino_common ClearAidsCallbackHandler
 * by relaying each library event to the wrapped handler, with onAidsCleaned delivered as
 * onAidsCleared.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaClearAidsCallbackHandler;

public class AisinaClearAidsHandlerConverter implements Converter<AisinaClearAidsCallbackHandler, ClearAidsCallbackHandler> {

    @Override
    public ClearAidsCallbackHandler forward(final AisinaClearAidsCallbackHandler aisinaClearAidsCallbackHandler) {
        // The anonymous adapter captures the final parameter; a null handler is not rejected here
        // but causes a NullPointerException on the first event.
        return new ClearAidsCallbackHandler() {

            @Override
            public void onAidsCleaned() {
                aisinaClearAidsCallbackHandler.onAidsCleared();
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaClearAidsCallbackHandler.onError(commandError);
            }
        };
    }

    @Override
    public AisinaClearAidsCallbackHandler backward(ClearAidsCallbackHandler clearAidsCallbackHandler) {
        // Returns null for every input, so callers of backward get no handler back.
        return null;
    }
}
