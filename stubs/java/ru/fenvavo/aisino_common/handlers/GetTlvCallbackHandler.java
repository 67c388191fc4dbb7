/* Stand-in for the maker's Aisino reader library (not served): answer to the TLV request. */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface GetTlvCallbackHandler {

    void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData);

    void onError(CommandError commandError);
}
