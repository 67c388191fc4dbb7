/*
 * Reversal strategy: handle opens CardTransactionFlowActivity with only the REVERSAL_OF_LAST
 * transaction type.
 */
package ru.fenvavo.basempos.extapi.transaction;

import android.app.Activity;
import android.content.Intent;

import ru.fenvavo.basempos.transaction.flow.CardTransactionFlowActivity;
import ru.fenvavo.mpos.library.ExternalApplicationManager;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ExternalApiReversalTransactionStrategy extends ExternalApiTransactionStrategy {

    public ExternalApiReversalTransactionStrategy(ExternalApplicationManager externalApplicationManager) {
        super(externalApplicationManager);
    }

    @Override
    public void handle(Activity currentActivity) {
        Intent intent = new Intent(currentActivity, CardTransactionFlowActivity.class);

        // No amount or Transaction extra is sent and the manager is not read, so nothing from the
        // external caller's data decides which operation is reversed.
        intent.putExtra("TransactionType", TransactionTypeConv.REVERSAL_OF_LAST);

        currentActivity.startActivity(intent);
    }
}
