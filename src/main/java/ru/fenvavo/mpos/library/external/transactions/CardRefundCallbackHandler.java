package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Interface for {@link Result} based handlers which used as callback handlers for refund operation with card
 */
public interface CardRefundCallbackHandler<T extends Result> extends RefundCallbackHandler<T>,
        SetTransactionDataCallbackHandler<T>, SetCardShortPanCallbackHandler<T>,
        GetCardReaderForTransactionCallbackHandler<T>, CardTransactionFlowCallbackHandler<T>,
        PrintingCallbackHandler<T> {
}
