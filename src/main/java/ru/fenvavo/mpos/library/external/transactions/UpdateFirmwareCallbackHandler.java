/*
 * Combines transaction flow, card reader lookup and reader reconnection callbacks, and declares no
 * methods of its own.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

public interface UpdateFirmwareCallbackHandler<T extends Result> extends TransactionFlowCallbackHandler<T>,
        GetCardReaderForTransactionCallbackHandler<T>, TryToReconnectToCardReaderCallbackHandler<T> {
}
