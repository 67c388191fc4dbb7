/* Stand-in for the maker's Aisino reader library (not served): answer to the KSN request. */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface GetKsnCallbackHandler {

    void onGetKsnSuccess(GetKsnCommandResultData getKsnCommandResultData);

    void onError(CommandError commandError);
}
