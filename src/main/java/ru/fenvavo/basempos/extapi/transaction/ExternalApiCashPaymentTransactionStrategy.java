/*
 * Cash-payment strategy: handle opens CashPaymentActivity with the amount as its only extra, read
 * from the manager at that moment rather than at construction.
 */
package ru.fenvavo.basempos.extapi.transaction;

import android.app.Activity;
import android.content.Intent;

import ru.fenvavo.basempos.transaction.flow.CashPaymentActivity;
import ru.fenvavo.mpos.library.ExternalApplicationManager;

public class ExternalApiCashPaymentTransactionStrategy extends ExternalApiTransactionStrategy {

    public ExternalApiCashPaymentTransactionStrategy(ExternalApplicationManager externalApplicationManager) {
        super(externalApplicationManager);
    }

    @Override
    public void handle(Activity activity) {
        final Intent intent = new Intent(activity, CashPaymentActivity.class);

        // Unlike the card strategies, this intent carries no TransactionType extra.
        intent.putExtra("Amount", externalApplicationManager.getAmount());
        activity.startActivity(intent);
    }
}
