package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Outcome of one reader command: the reader loaded the terminal master key, or an error.
 */
public interface AisinaWriteTmkCallbackHandler {

    void onKeysLoaded();

    void onError(CommandError commandError);
}
