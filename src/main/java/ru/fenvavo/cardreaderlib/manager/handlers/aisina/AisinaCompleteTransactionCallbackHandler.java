package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

/**
 * Outcome of one reader command: the reader completed the transaction after the host answer, or an error.
 */
public interface AisinaCompleteTransactionCallbackHandler {

    void onTransactionCompleted(CompleteTransactionCommandResultData completeTransactionCommandResultData);

    void onError(CommandError commandError);
}
