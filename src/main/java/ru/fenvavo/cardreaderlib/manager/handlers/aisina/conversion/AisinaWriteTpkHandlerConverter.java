/*
 * Exposes an AisinaWriteTpkCallbackHandler as the library's LoadKeysCallbackHandler, the same
 * library type the Tmk converter produces.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaWriteTpkCallbackHandler;

public class AisinaWriteTpkHandlerConverter implements Converter<AisinaWriteTpkCallbackHandler, LoadKeysCallbackHandler> {

    @Override
    public LoadKeysCallbackHandler forward(final AisinaWriteTpkCallbackHandler aisinaWriteTpkCallbackHandler) {
        // Since both converters yield the same library type, the adapter cannot tell a Tmk write
        // from a Tpk one; callers must pass the adapter built here to route events to their Tpk
        // handler.
        return new LoadKeysCallbackHandler() {

            @Override
            public void onKeysLoaded() {
                aisinaWriteTpkCallbackHandler.onKeysLoaded();
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaWriteTpkCallbackHandler.onError(commandError);
            }
        };
    }

    @Override
    public AisinaWriteTpkCallbackHandler backward(LoadKeysCallbackHandler loadKeysCallbackHandler) {
        // Returns null for every input.
        return null;
    }
}
