package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Outcome of one reader command: the reader returned the card TLV data, or an error.
 */
public interface AisinaGetTlvCallbackHandler {

    void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData);

    void onError(CommandError commandError);
}
