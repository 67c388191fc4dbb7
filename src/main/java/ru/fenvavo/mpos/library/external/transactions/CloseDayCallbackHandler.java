package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Interface for {@link Result} based handlers which used as callback handlers for close day operation
 */
public interface CloseDayCallbackHandler<T extends Result> extends GetTransactionsListCallbackHandler<T> {
}
