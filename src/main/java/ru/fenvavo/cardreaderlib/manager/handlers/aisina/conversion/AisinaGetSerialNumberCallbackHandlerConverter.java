/*
 * Adapter from the caller-facing AisinaGetSerialNumberCallbackHandler to the aisino_common
 * GetSerialNumberCallbackHandler: forward wraps the caller's handler, and both the success and
 * error calls are delegated with identical arguments.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.GetSerialNumberCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetSerialNumberCallbackHandler;

public class AisinaGetSerialNumberCallbackHandlerConverter implements Converter<AisinaGetSerialNumberCallbackHandler, GetSerialNumberCallbackHandler> {

    @Override
    public GetSerialNumberCallbackHandler forward(final AisinaGetSerialNumberCallbackHandler aisinaGetSerialNumberCallbackHandler) {
        // Because the parameter is final and captured, the returned adapter stays bound to that
        // handler for its whole life; to send results elsewhere, call forward again with another
        // handler.
        return new GetSerialNumberCallbackHandler() {
            @Override
            public void onGetSerialNumberSuccess(GetSerialNumberCommandResultData getSerialNumberCommandResultData) {
                aisinaGetSerialNumberCallbackHandler.onGetSerialNumberSuccess(getSerialNumberCommandResultData);
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaGetSerialNumberCallbackHandler.onError(commandError);
            }
        };
    }

    @Override
    public AisinaGetSerialNumberCallbackHandler backward(GetSerialNumberCallbackHandler getSerialNumberCallbackHandler) {
        // Null for any input; nothing rebuilds a caller handler from a library one.
        return null;
    }
}
