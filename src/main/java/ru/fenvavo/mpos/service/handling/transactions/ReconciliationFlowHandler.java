/*
 * Adds one callback to the shared flow callbacks: a reconnect is needed before processing can go
 * on.
 */
package ru.fenvavo.mpos.service.handling.transactions;

public interface ReconciliationFlowHandler extends TransactionFlowHandler {

    void onReconnectNeededToProcess();
}
