/*
 * Card-payment strategy: handle opens CardTransactionFlowActivity with the amount and a PAYMENT
 * transaction type as extras.
 */
package ru.fenvavo.basempos.extapi.transaction;

import android.app.Activity;
import android.content.Intent;

import ru.fenvavo.basempos.transaction.flow.CardTransactionFlowActivity;
import ru.fenvavo.mpos.library.ExternalApplicationManager;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ExternalApiCardPaymentTransactionStrategy extends ExternalApiTransactionStrategy {

    public ExternalApiCardPaymentTransactionStrategy(ExternalApplicationManager externalApplicationManager) {
        super(externalApplicationManager);
    }

    @Override
    public void handle(Activity currentActivity) {
        final Intent intent = new Intent(currentActivity, CardTransactionFlowActivity.class);

        // The amount is read from the manager when handle runs, not at construction, so a change
        // made between the two is picked up.
        intent.putExtra("Amount", externalApplicationManager.getAmount());
        intent.putExtra("TransactionType", TransactionTypeConv.PAYMENT);
        currentActivity.startActivity(intent);
    }
}
