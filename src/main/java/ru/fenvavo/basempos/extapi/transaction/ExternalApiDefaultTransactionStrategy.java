/*
 * Fallback strategy whose handle opens OperationActivity with no extras; the manager passed to the
 * constructor is kept but never read in this class.
 */
package ru.fenvavo.basempos.extapi.transaction;

import android.app.Activity;
import android.content.Intent;

import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.mpos.library.ExternalApplicationManager;

public class ExternalApiDefaultTransactionStrategy extends ExternalApiTransactionStrategy {

    public ExternalApiDefaultTransactionStrategy(ExternalApplicationManager externalApplicationManager) {
        super(externalApplicationManager);
    }

    @Override
    public void handle(Activity currentActivity) {
        currentActivity.startActivity(new Intent(currentActivity, OperationActivity.class));
    }
}
