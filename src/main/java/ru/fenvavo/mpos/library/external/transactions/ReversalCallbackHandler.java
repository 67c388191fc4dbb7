package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Interface for {@link Result} based handlers which used as callback handlers for card payment reversal operation
 */
public interface ReversalCallbackHandler<T extends Result> extends SelectTransactionCallbackHandler<T>,
        SetCardShortPanCallbackHandler<T>, TransactionFlowCallbackHandler<T> {

    void onSelectTransaction();
}
