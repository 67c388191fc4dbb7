package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Asked for the date of the transaction; the answer goes to setTransactionDate.
 */
public interface SetTransactionDateCallbackHandler<T extends Result> extends CallbackHandler<T> {

    void onTransactionDateRequested();
}
