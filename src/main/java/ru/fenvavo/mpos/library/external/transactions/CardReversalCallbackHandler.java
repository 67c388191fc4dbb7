package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Reversal that reads the card again with a card reader.
 */
public interface CardReversalCallbackHandler<T extends Result> extends ReversalCallbackHandler<T>,
        SetTransactionDataCallbackHandler<T>, GetCardReaderForTransactionCallbackHandler<T>,
        CardTransactionFlowCallbackHandler<T> {
}
