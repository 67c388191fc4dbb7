package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Outcome of one reader command: the reader loaded a CA public key, or an error.
 */
public interface AisinaLoadPublicKeysCallbackHandler {

    void onPublicKeyLoaded();

    void onError(CommandError commandError);
}
