/* Stand-in for the maker's Aisino reader library (not served): connection state of the reader. */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface ConnectionCallbackHandler {

    void onConnected();

    void onDisconnected();

    void onError(CommandError commandError);
}
