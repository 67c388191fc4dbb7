/* Stand-in for the maker's Aisino reader library (not served): answer to clearing the CA public keys. */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface ClearPublicKeysCallbackHandler {

    void onPublicKeyCleaned();

    void onError(CommandError commandError);
}
