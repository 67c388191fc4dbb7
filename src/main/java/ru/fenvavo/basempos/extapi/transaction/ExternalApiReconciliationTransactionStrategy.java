/*
 * Plain reconciliation strategy: handle starts SettingsActivity from the given activity with no
 * extras, and the manager held by the base class goes unused here.
 */
package ru.fenvavo.basempos.extapi.transaction;

import android.app.Activity;
import android.content.Intent;

import ru.fenvavo.basempos.settings.SettingsActivity;
import ru.fenvavo.mpos.library.ExternalApplicationManager;

/**
 * Mpos External API
 */

public class ExternalApiReconciliationTransactionStrategy extends ExternalApiTransactionStrategy {

    public ExternalApiReconciliationTransactionStrategy(ExternalApplicationManager externalApplicationManager) {
        super(externalApplicationManager);
    }

    @Override
    public void handle(Activity activity) {
        // Nothing in the intent marks the request as a reconciliation.
        final Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }

}
