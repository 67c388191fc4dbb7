/*
 * Callbacks for the details of one reconciliation, which come as a single ReconciliationOperation;
 * RepeatCallbackHandler adds notices of repeated request attempts, and notAuthorized is a separate
 * outcome.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;
import ru.fenvavo.mpos.service.result.Result;

public interface GetReconciliationDetailsCallbackHandler<T extends Result> extends CallbackHandler<T>, RepeatCallbackHandler {

    void notAuthorized();

    void onReconciliationDetailsReceived(ReconciliationOperation reconciliation);
}
