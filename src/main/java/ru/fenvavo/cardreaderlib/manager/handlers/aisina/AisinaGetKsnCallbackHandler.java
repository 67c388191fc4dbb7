package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Outcome of one reader command: the reader returned its KSN, or an error.
 */
public interface AisinaGetKsnCallbackHandler {

    void onGetKsnSuccess(GetKsnCommandResultData getKsnCommandResultData);

    void onError(CommandError commandError);
}
