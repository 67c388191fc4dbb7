/* Stand-in for the maker's Aisino reader library (not served): answer to clearing the AID list. */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.errors.CommandError;

public interface ClearAidsCallbackHandler {

    void onAidsCleaned();

    void onError(CommandError commandError);
}
