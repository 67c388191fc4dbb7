/*
 * Converts an AisinaLoadAidCallbackHandler into the aisino_common LoadAidCallbackHandler, so that
 * onAidLoaded and onError calls from the library go straight to the caller's methods of the same
 * names.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaLoadAidCallbackHandler;

public class AisinaLoadAidsHandlerConverter implements Converter<AisinaLoadAidCallbackHandler, LoadAidCallbackHandler> {

    @Override
    public LoadAidCallbackHandler forward(final AisinaLoadAidCallbackHandler aisinaLoadAidCallbackHandler) {
        // Every library call is relayed once; the adapter neither counts nor merges repeated
        // onAidLoaded events.
        return new LoadAidCallbackHandler() {

            @Override
            public void onAidLoaded() {
                aisinaLoadAidCallbackHandler.onAidLoaded();
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaLoadAidCallbackHandler.onError(commandError);
            }
        };
    }

    @Override
    public AisinaLoadAidCallbackHandler backward(LoadAidCallbackHandler loadAidCallbackHandler) {
        // Returns null for all inputs.
        return null;
    }


}
