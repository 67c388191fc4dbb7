/*
 * Abstract strategy for one external-API request: the constructor keeps the manager in a protected
 * field, and subclasses read it either while constructing or inside handle, which receives the
 * activity from which to start the next screen.
 */
package ru.fenvavo.basempos.extapi.transaction;

import android.app.Activity;

import ru.fenvavo.mpos.library.ExternalApplicationManager;

public abstract class ExternalApiTransactionStrategy {

    /**
     * Wrapper ExternalApplicationManager
     */
    protected ExternalApplicationManager externalApplicationManager;

    /**
     * Constructor
     *
     * @param externalApplicationManager ExternalApplicationManager.
     */
    public ExternalApiTransactionStrategy(ExternalApplicationManager externalApplicationManager) {
        this.externalApplicationManager = externalApplicationManager;
    }

    /**
     * Execute handle transaction
     *
     * @param currentActivity Executed activity.
     */
    public abstract void handle(Activity currentActivity);

}
