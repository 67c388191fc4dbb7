/* Stand-in for the maker's Aisino reader library (not served): answer to the serial number request. */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface GetSerialNumberCallbackHandler {

    void onGetSerialNumberSuccess(GetSerialNumberCommandResultData getSerialNumberCommandResultData);

    void onError(CommandError commandError);
}
