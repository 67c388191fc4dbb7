/*
 * Transaction handler with one extra callback that signals success.
 */
package ru.fenvavo.mpos.service.transactions.handling;

public interface UpdateFirmwareInternalHandler extends TransactionInternalHandler {

    void onSuccess();

}
