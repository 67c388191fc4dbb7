/* Stand-in for the maker's Aisino reader library (not served): answer to a payment. */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface TransactionCallbackHandler {

    void onPaymentSuccess(PaymentCommandResultData paymentCommandResultData);

    void onError(CommandError commandError);
}
