/*
 * Turns a reconciliation-list lookup into one callback: the list when it is non-empty, a
 * successful "not found" completion when it is empty, and otherwise a completion carrying the
 * original type, description and code.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.GetReconciliationsListCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetReconciliationsListHandler;
import ru.fenvavo.mpos.service.handling.result.GetReconciliationsListResult;
import ru.fenvavo.mpos.service.result.Result;

public class GetReconciliationsListHandlerImpl extends BaseHandler<GetReconciliationsListCallbackHandler>
        implements GetReconciliationsListHandler {

    public GetReconciliationsListHandlerImpl(GetReconciliationsListCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(GetReconciliationsListResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            // An empty list ends the request through onCompleted, so onReconciliationsListReceived
            // is never called with an empty list.
            if (result.getReconciliationOperations().isEmpty()) {
                callbackHandler.onCompleted(
                        new Result(ResultType.SUCCESSFUL,
                                "No reconciliations has been found",
                                result.getResultCode()));
            } else {
                callbackHandler.onReconciliationsListReceived(result.getReconciliationOperations());
            }
        } else {
            // Any result type other than SUCCESSFUL is passed through with its own description and
            // code.
            callbackHandler.onCompleted(
                    new Result(result.getResultType(),
                            result.getDescription(),
                            result.getResultCode()));
        }
    }
}
