/*
 * Maps the library's GetVersionCallbackHandler onto a caller's AisinaGetVersionCallbackHandler:
 * forward returns an anonymous adapter, and each library callback invokes the caller method of the
 * same name with the same argument.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetVersionCallbackHandler;

public class AisinaGetVersionCallbackHandlerConverter implements Converter<AisinaGetVersionCallbackHandler, GetVersionCallbackHandler> {

    @Override
    public GetVersionCallbackHandler forward(final AisinaGetVersionCallbackHandler aisinaGetVersionCallbackHandler) {
        // The adapter adds no buffering or thread switching, so caller code runs synchronously
        // inside the library's callback.
        return new GetVersionCallbackHandler() {
            @Override
            public void onGetVersionSuccess(GetVersionCommandResultData getVersionCommandResultData) {
                aisinaGetVersionCallbackHandler.onGetVersionSuccess(getVersionCommandResultData);
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaGetVersionCallbackHandler.onError(commandError);
            }
        };
    }

    @Override
    public AisinaGetVersionCallbackHandler backward(GetVersionCallbackHandler getVersionCallbackHandler) {
        // backward gives null for any handler passed in.
        return null;
    }
}
