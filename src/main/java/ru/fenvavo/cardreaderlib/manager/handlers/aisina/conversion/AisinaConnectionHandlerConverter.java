/*
 * Turns an AisinaConnectionCallbackHandler into the aisino_common ConnectionCallbackHandler;
 * connect and disconnect events pass straight through, and library errors arrive at the caller
 * through onConnectionError.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaConnectionCallbackHandler;

public class AisinaConnectionHandlerConverter implements Converter<AisinaConnectionCallbackHandler, ConnectionCallbackHandler> {

    @Override
    public ConnectionCallbackHandler forward(final AisinaConnectionCallbackHandler aisinaConnectionCallbackHandler) {
        // The adapter records nothing between calls, so it does not filter repeated or
        // out-of-order connect and disconnect events.
        return new ConnectionCallbackHandler() {

            @Override
            public void onConnected() {
                aisinaConnectionCallbackHandler.onConnected();
            }

            @Override
            public void onDisconnected() {
                aisinaConnectionCallbackHandler.onDisconnected();
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaConnectionCallbackHandler.onConnectionError(commandError);
            }
        };
    }

    @Override
    public AisinaConnectionCallbackHandler backward(ConnectionCallbackHandler connectionCallbackHandler) {
        // Always null: nothing turns a library handler back into the caller's type.
        return null;
    }
}
