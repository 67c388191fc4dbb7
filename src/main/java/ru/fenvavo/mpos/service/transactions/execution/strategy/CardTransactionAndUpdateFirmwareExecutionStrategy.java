/*
 * Adds one operation to the card strategy contract: update the reader's base firmware and then
 * start the transaction.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;

public interface CardTransactionAndUpdateFirmwareExecutionStrategy<T extends CardTransactionInternalHandler> extends CardTransactionExecutionStrategy<T> {
    void updateBaseFirmwareThenStartTransaction();
}
