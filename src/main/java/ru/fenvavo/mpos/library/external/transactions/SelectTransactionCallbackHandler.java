package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Asked to pick a transaction; the answer goes to selectTransaction.
 */
public interface SelectTransactionCallbackHandler<T extends Result> extends CallbackHandler<T> {

    void onTransactionSelectionRequested(List<Transaction> transactions);
}
