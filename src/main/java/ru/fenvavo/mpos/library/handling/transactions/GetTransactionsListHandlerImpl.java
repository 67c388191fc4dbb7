/*
 * Turns a transaction-list lookup into one callback: the list when it is non-empty, a successful
 * "not found" completion when it is empty, and otherwise a completion carrying the original type,
 * description and code.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;
import ru.fenvavo.mpos.service.result.Result;

public class GetTransactionsListHandlerImpl extends BaseHandler<GetTransactionsListCallbackHandler>
        implements GetTransactionsListHandler {

    public GetTransactionsListHandlerImpl(GetTransactionsListCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(GetTransactionsListResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            // An empty list ends through onCompleted with SUCCESSFUL and the service's code, so
            // the list callback never gets an empty list.
            if (result.getTransactions().isEmpty()) {
                callbackHandler.onCompleted(
                        new Result(ResultType.SUCCESSFUL,
                                "No transactions has been found",
                                result.getResultCode()));
            } else {
                callbackHandler.onTransactionsListReceived(result.getTransactions());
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
