package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Outcome of one reader command: the reader returned its serial number, or an error.
 */
public interface AisinaGetSerialNumberCallbackHandler {

    void onGetSerialNumberSuccess(GetSerialNumberCommandResultData getSerialNumberCommandResultData);

    void onError(CommandError commandError);
}
