package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Outcome of one reader command: the state of the connection to the reader, or an error.
 */
public interface AisinaConnectionCallbackHandler {

    void onConnected();

    void onDisconnected();

    void onConnectionError(CommandError commandError);
}
