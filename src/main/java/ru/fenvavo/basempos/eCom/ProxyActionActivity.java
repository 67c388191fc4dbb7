/*
 * Receives a push notification tap as an activity launch, hands the intent extras to the
 * application's transaction flow controller as an ECOM message, then closes itself without ever
 * showing a layout.
 */
package ru.fenvavo.basempos.eCom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import ru.fenvavo.basempos.SberbankMposApplication;
import ru.fenvavo.basempos.data.ServiceType;
import ru.fenvavo.basempos.transaction.flow.controller.BaseTransactionFlowController;

public class ProxyActionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("Shadow", "Push notification was received in proxy activity");
        BaseTransactionFlowController transactionFlowController = ((SberbankMposApplication) getApplication()).getTransactionFlowController();
        // Skipped when the application has no controller; the activity still finishes.
        if (transactionFlowController != null) {
            transactionFlowController.onReceiveServiceMessage(ServiceType.ECOM, NotificationResponse.createFromBundle(getIntent().getExtras()));
        }
        finish();
    }
}
