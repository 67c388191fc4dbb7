package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Refund of a transaction the client already holds; the data goes to setRefundData.
 */
public interface EasyRefundCallbackHandler<T extends Result> extends CallbackHandler<T>, TransactionFlowCallbackHandler<T> {

    void notAuthorized();

    void onRefundDataRequested();
}
