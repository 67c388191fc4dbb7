/*
 * Connects the library's TransactionCallbackHandler to a caller's
 * AisinaTransactionCallbackHandler: payment results and command errors are forwarded as they
 * arrive, and backward returns null.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion;

import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaTransactionCallbackHandler;

public class AisinaTransactionCallbackHandlerConverter implements Converter<AisinaTransactionCallbackHandler, TransactionCallbackHandler> {
    @Override
    public TransactionCallbackHandler forward(final AisinaTransactionCallbackHandler aisinaTransactionCallbackHandler) {
        // The payment result is passed unchanged to onPaymentSuccess, so the caller and the
        // library share the same result object.
        return new TransactionCallbackHandler() {
            @Override
            public void onPaymentSuccess(PaymentCommandResultData paymentCommandResultData) {
                aisinaTransactionCallbackHandler.onPaymentSuccess(paymentCommandResultData);
            }

            @Override
            public void onError(CommandError commandError) {
                aisinaTransactionCallbackHandler.onError(commandError);
            }
        };
    }

    @Override
    public AisinaTransactionCallbackHandler backward(TransactionCallbackHandler transactionCallbackHandler) {
        // No reverse conversion; the result is null.
        return null;
    }
}
