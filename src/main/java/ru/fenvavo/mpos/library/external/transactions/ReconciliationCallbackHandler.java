/*
 * Reconciliation callbacks: joins card reader selection, the transaction flow and reconnecting to
 * the card reader.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

public interface ReconciliationCallbackHandler<T extends Result> extends GetCardReaderForTransactionCallbackHandler<T>,
        TransactionFlowCallbackHandler<T>, TryToReconnectToCardReaderCallbackHandler<T> {
}
