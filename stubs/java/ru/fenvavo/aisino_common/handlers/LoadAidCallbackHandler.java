/* Stand-in for the maker's Aisino reader library (not served): answer to loading an AID. */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface LoadAidCallbackHandler {

    void onAidLoaded();

    void onError(CommandError commandError);
}
