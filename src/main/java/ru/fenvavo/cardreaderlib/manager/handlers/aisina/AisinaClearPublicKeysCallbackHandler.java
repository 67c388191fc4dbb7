package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Outcome of one reader command: the reader cleared its CA public keys, or an error.
 */
public interface AisinaClearPublicKeysCallbackHandler {

    void onPublicKeysCleared();

    void onError(CommandError commandError);
}
