package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Outcome of one reader command: the reader updated its firmware, or an error.
 */
public interface AisinaUpdateFirmwareCallbackHandler {

    void onFirmwareUpdated();

    void onError(CommandError commandError);
}
