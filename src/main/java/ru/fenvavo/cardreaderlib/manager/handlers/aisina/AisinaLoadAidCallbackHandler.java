package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Outcome of one reader command: the reader loaded an AID, or an error.
 */
public interface AisinaLoadAidCallbackHandler {

    void onAidLoaded();

    void onError(CommandError commandError);
}
