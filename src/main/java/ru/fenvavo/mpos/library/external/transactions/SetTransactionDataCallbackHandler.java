package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Asked for the transaction data (goods, then amount); the answers go to setTransactionGooodsData
 * and setTransactionAmount.
 */
public interface SetTransactionDataCallbackHandler<T extends Result> extends CallbackHandler<T> {

    void onTransactionDataRequested();

    void onTransactionAmountRequested();
}
