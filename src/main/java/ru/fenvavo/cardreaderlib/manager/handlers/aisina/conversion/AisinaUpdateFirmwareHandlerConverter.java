/*
 * Wraps an AisinaUpdateFirmwareCallbackHandler as the aisino_common UpdateFirmwareCallbackHandler
 * so that the end of a firmware update, or its CommandError, reaches the caller.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.UpdateFirmwareCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaUpdateFirmwareCallbackHandler;

public class AisinaUpdateFirmwareHandlerConverter implements Converter<AisinaUpdateFirmwareCallbackHandler, UpdateFirmwareCallbackHandler> {

    @Override
    public UpdateFirmwareCallbackHandler forward(final AisinaUpdateFirmwareCallbackHandler aisinaUpdateFirmwareCallbackHandler) {
        // The adapter holds only the captured handler and delegates each call as is, so one
        // adapter can serve several updates as long as the same caller handler should receive
        // them.
        return new UpdateFirmwareCallbackHandler() {

            @Override
            public void onFirmwareUpdated() {
                aisinaUpdateFirmwareCallbackHandler.onFirmwareUpdated();
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaUpdateFirmwareCallbackHandler.onError(commandError);
            }
        };
    }

    @Override
    public AisinaUpdateFirmwareCallbackHandler backward(UpdateFirmwareCallbackHandler updateFirmwareCallbackHandler) {
        // Returns null.
        return null;
    }
}
