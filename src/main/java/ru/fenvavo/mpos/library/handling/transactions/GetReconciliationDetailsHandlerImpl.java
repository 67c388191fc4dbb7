/*
 * Turns a reconciliation-details lookup into exactly one callback: the details when the lookup
 * succeeded with an operation, a successful "not found" completion when it succeeded without one,
 * and otherwise a completion carrying the original type, description and code.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.GetReconciliationDetailsCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetReconciliationDetailsHandler;
import ru.fenvavo.mpos.service.handling.result.GetReconciliationDetailsResult;
import ru.fenvavo.mpos.service.result.Result;

public class GetReconciliationDetailsHandlerImpl extends BaseHandler<GetReconciliationDetailsCallbackHandler>
        implements GetReconciliationDetailsHandler {

    private ProcessDataHolder processDataHolder;

    public GetReconciliationDetailsHandlerImpl(GetReconciliationDetailsCallbackHandler callbackHandler, ProcessDataHolder processDataHolder) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void handle(GetReconciliationDetailsResult result) {
        // Any result type other than SUCCESSFUL takes the error path.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            onResponseCodeSuccess(result);
        } else {
            onErrorTransaction(result);
        }
    }

    private void onResponseCodeSuccess(GetReconciliationDetailsResult result) {
        // A successful response without an operation is a normal empty answer, not an error.
        if (result.getReconciliationOperation() != null) {
            onSuccessTransaction(result);
        } else {
            onEmptyTransaction(result);
        }

    }

    private void onSuccessTransaction(GetReconciliationDetailsResult result) {
        callbackHandler.onReconciliationDetailsReceived(result.getReconciliationOperation());
    }

    /**
     * Passes the service's result type, description and code through unchanged.
     */
    private void onErrorTransaction(GetReconciliationDetailsResult result) {
        callbackHandler.onCompleted(
                new Result(result.getResultType(),
                        result.getDescription(),
                        result.getResultCode()));
    }

    /**
     * The empty case reports SUCCESSFUL with a fixed message but keeps the service's result code.
     */
    private void onEmptyTransaction(GetReconciliationDetailsResult result) {
        callbackHandler.onCompleted(
                new Result(ResultType.SUCCESSFUL,
                        "No reconciliation has been found",
                        result.getResultCode()));
    }

}
