package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Outcome of one reader command: the reader loaded the PIN key, or an error.
 */
public interface AisinaWriteTpkCallbackHandler {

    void onKeysLoaded();

    void onError(CommandError commandError);
}
