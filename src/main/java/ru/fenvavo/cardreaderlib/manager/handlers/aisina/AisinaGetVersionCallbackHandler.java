package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Outcome of one reader command: the reader returned its version, or an error.
 */
public interface AisinaGetVersionCallbackHandler {

    void onGetVersionSuccess(GetVersionCommandResultData getVersionCommandResultData);

    void onError(CommandError commandError);
}
