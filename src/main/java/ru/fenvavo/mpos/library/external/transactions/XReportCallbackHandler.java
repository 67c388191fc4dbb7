package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Interface for {@link Result} based handlers which used as callback handlers for X report operation
 */
public interface XReportCallbackHandler<T extends Result> extends GetTransactionsListCallbackHandler<T> {
}
