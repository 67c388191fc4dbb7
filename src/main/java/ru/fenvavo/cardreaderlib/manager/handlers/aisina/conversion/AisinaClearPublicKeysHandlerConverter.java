/*
 * Wraps an AisinaClearPublicKeysCallbackHandler so it can be passed where the aisino_common
 * ClearPublicKeysCallbackHandler is required; the singular onPublicKeyCleaned event reaches the
 * caller as the plural onPublicKeysCleared.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaClearPublicKeysCallbackHandler;

public class AisinaClearPublicKeysHandlerConverter implements Converter<AisinaClearPublicKeysCallbackHandler, ClearPublicKeysCallbackHandler> {

    @Override
    public ClearPublicKeysCallbackHandler forward(final AisinaClearPublicKeysCallbackHandler aisinaClearPublicKeysCallbackHandler) {
        // Each forward call builds a fresh adapter that holds only the captured handler, so
        // adapters share no state.
        return new ClearPublicKeysCallbackHandler() {

            @Override
            public void onPublicKeyCleaned() {
                aisinaClearPublicKeysCallbackHandler.onPublicKeysCleared();
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaClearPublicKeysCallbackHandler.onError(commandError);
            }
        };
    }

    @Override
    public AisinaClearPublicKeysCallbackHandler backward(ClearPublicKeysCallbackHandler clearPublicKeysCallbackHandler) {
        // No reverse adapter exists; backward yields null whatever it is given.
        return null;
    }
}
