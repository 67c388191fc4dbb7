/*
 * Bridges the aisino_common completion callback to the caller's
 * AisinaCompleteTransactionCallbackHandler: forward returns an adapter that hands over the result
 * data and errors as received, without copying or inspecting them, and backward always returns
 * null.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaCompleteTransactionCallbackHandler;

public class AisinaCompleteTransactionCallbackHandlerConverter implements Converter<AisinaCompleteTransactionCallbackHandler, CompleteTransactionCallbackHandler> {
    @Override
    public CompleteTransactionCallbackHandler forward(final AisinaCompleteTransactionCallbackHandler aisinaTransactionCallbackHandler) {
        // Both methods delegate one to one, so the wrapped handler receives exactly the calls the
        // library makes, in the order and on the thread it makes them.
        return new CompleteTransactionCallbackHandler() {
            @Override
            public void onTransactionCompleted(CompleteTransactionCommandResultData completeTransactionCommandResultData) {
                aisinaTransactionCallbackHandler.onTransactionCompleted(completeTransactionCommandResultData);
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaTransactionCallbackHandler.onError(commandError);
            }
        };
    }

    @Override
    public AisinaCompleteTransactionCallbackHandler backward(CompleteTransactionCallbackHandler transactionCallbackHandler) {
        return null;
    }
}
