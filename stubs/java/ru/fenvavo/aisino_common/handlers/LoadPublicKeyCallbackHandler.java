/* Stand-in for the maker's Aisino reader library (not served): answer to loading a CA public key. */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface LoadPublicKeyCallbackHandler {

    void onPublicKeyLoaded();

    void onError(CommandError commandError);
}
