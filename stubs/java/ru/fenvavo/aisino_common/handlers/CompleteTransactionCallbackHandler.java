/* Stand-in for the maker's Aisino reader library (not served): answer to completing a transaction. */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface CompleteTransactionCallbackHandler {

    void onTransactionCompleted(CompleteTransactionCommandResultData completeTransactionCommandResultData);

    void onError(CommandError commandError);
}
