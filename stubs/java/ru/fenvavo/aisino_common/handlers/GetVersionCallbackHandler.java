/* Stand-in for the maker's Aisino reader library (not served): answer to the version request. */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface GetVersionCallbackHandler {

    void onGetVersionSuccess(GetVersionCommandResultData getVersionCommandResultData);

    void onError(CommandError commandError);
}
