/*
 * Reconciliation strategy whose handle opens SettingsActivity with an empty intent; the manager
 * stored by the base class is not read, so nothing about the request reaches the settings screen
 * through extras.
 */
package ru.fenvavo.basempos.extapi.transaction;

import android.app.Activity;
import android.content.Intent;

import ru.fenvavo.basempos.settings.SettingsActivity;
import ru.fenvavo.mpos.library.ExternalApplicationManager;

/**
 * Mpos External API
 */

public class ExternalApiReconciliationListHostStartegy extends ExternalApiTransactionStrategy {

    public ExternalApiReconciliationListHostStartegy(ExternalApplicationManager externalApplicationManager) {
        super(externalApplicationManager);
    }

    @Override
    public void handle(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }

}
