/*
 * Callback typed on GetCardReaderForTransactionResult, for the card reader used by a transaction.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;

public interface GetCardReaderForTransactionHandler extends Handler<GetCardReaderForTransactionResult> {
}
