package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Outcome of one reader command: the reader cleared its AID list, or an error.
 */
public interface AisinaClearAidsCallbackHandler {

    void onAidsCleared();

    void onError(CommandError commandError);
}
