package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Interface for {@link Result} based handlers which used as callback handlers for refund operation with cash
 */
public interface CashRefundCallbackHandler<T extends Result> extends RefundCallbackHandler<T>,
        SetTransactionDateCallbackHandler<T>, PrintingCallbackHandler<T> {
}
