/*
 * Flow handler for firmware updates that adds only a reconnect request to the general transaction
 * callbacks.
 */
package ru.fenvavo.mpos.service.handling.transactions;

public interface UpdateFirmwareFlowHandler extends TransactionFlowHandler {

    void onReconnectNeededToProcess();
}
