/*
 * Exposes an AisinaWriteTmkCallbackHandler as the library's generic LoadKeysCallbackHandler,
 * relaying onKeysLoaded and onError to the caller.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaWriteTmkCallbackHandler;

public class AisinaWriteTmkHandlerConverter implements Converter<AisinaWriteTmkCallbackHandler, LoadKeysCallbackHandler> {

    @Override
    public LoadKeysCallbackHandler forward(final AisinaWriteTmkCallbackHandler aisinaWriteTmkCallbackHandler) {
        // The Tpk converter produces this same LoadKeysCallbackHandler type, so which caller
        // handler an event reaches depends only on which converter built the adapter, here the Tmk
        // one.
        return new LoadKeysCallbackHandler() {

            @Override
            public void onKeysLoaded() {
                aisinaWriteTmkCallbackHandler.onKeysLoaded();
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaWriteTmkCallbackHandler.onError(commandError);
            }
        };
    }

    @Override
    public AisinaWriteTmkCallbackHandler backward(LoadKeysCallbackHandler loadKeysCallbackHandler) {
        // backward returns null for any input.
        return null;
    }
}
