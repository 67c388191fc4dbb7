/*
 * Callbacks for a payment command: onPaymentSuccess gets the result data, and onError gets the
 * CommandError when the command fails.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.aisina;

import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface AisinaTransactionCallbackHandler {

    void onPaymentSuccess(PaymentCommandResultData paymentSuccessCommandResultData);

    void onError(CommandError error);

}
