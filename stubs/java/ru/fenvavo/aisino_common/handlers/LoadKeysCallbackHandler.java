/* Stand-in for the maker's Aisino reader library (not served): answer to loading a key. */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface LoadKeysCallbackHandler {

    void onKeysLoaded();

    void onError(CommandError commandError);
}
