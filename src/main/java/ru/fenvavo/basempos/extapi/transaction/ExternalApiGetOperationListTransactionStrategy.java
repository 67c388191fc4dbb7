/*
 * Strategy that asks ExternalApplicationActivity for the operation list: handle sends only the
 * transaction-type key, set to GET_OPERATION_LIST.
 */
package ru.fenvavo.basempos.extapi.transaction;

import android.app.Activity;
import android.content.Intent;

import ru.fenvavo.basempos.extapi.ExternalApplicationActivity;
import ru.fenvavo.mpos.library.ExternalApplicationManager;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;

public class ExternalApiGetOperationListTransactionStrategy extends ExternalApiTransactionStrategy {

    public ExternalApiGetOperationListTransactionStrategy(ExternalApplicationManager externalApplicationManager) {
        super(externalApplicationManager);
    }

    @Override
    public void handle(Activity activity) {
        Intent intent = new Intent(activity, ExternalApplicationActivity.class);
        // No amount or transaction extra is attached, and the manager is not consulted for this
        // request.
        intent.putExtra(ExternalApplicationActivity.BUNDLE_TRANSACTION_TYPE_KEY, TypeOperationExtended.GET_OPERATION_LIST);
        activity.startActivity(intent);
    }
}
