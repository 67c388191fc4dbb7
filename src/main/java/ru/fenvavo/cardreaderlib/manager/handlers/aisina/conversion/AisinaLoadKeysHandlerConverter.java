/*
 * Adapts an AisinaLoadPublicKeysCallbackHandler to the aisino_common LoadPublicKeyCallbackHandler
 * so that the library's onPublicKeyLoaded and onError calls reach the caller's handler one to one.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaLoadPublicKeysCallbackHandler;

public class AisinaLoadKeysHandlerConverter implements Converter<AisinaLoadPublicKeysCallbackHandler, LoadPublicKeyCallbackHandler> {

    @Override
    public LoadPublicKeyCallbackHandler forward(final AisinaLoadPublicKeysCallbackHandler aisinaLoadPublicKeysCallbackHandler) {
        // The caller's handler is captured at creation; passing null here defers the failure to a
        // NullPointerException on the first relayed event.
        return new LoadPublicKeyCallbackHandler() {

            @Override
            public void onPublicKeyLoaded() {
                aisinaLoadPublicKeysCallbackHandler.onPublicKeyLoaded();
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaLoadPublicKeysCallbackHandler.onError(commandError);
            }
        };
    }

    @Override
    public AisinaLoadPublicKeysCallbackHandler backward(LoadPublicKeyCallbackHandler loadKeysCallbackHandler) {
        // Always returns null.
        return null;
    }
}
