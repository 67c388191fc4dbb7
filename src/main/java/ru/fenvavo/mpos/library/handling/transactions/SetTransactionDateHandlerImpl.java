/*
 * Decides what follows the search for transactions by date. When the search succeeded, found at
 * least one transaction and the callback handler is also a SelectTransactionCallbackHandler, the
 * list goes to the client for a choice and the operation stays open. In every other case the
 * process data is cleared, the client interface cancels and the operation completes.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDateCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SetTransactionDateHandler;
import ru.fenvavo.mpos.service.handling.result.SetTransactionDateResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Offers the transactions found for the date for selection. Without any, the operation ends.
 */
public class SetTransactionDateHandlerImpl implements SetTransactionDateHandler {

    private final SetTransactionDateCallbackHandler callbackHandler;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SetTransactionDateHandlerImpl(SetTransactionDateCallbackHandler callbackHandler,
                                         ProcessDataHolder processDataHolder,
                                         M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SetTransactionDateResult result) {
        // All three conditions must hold: a successful search with two transactions but a callback
        // handler lacking the selection interface still ends the operation.
        if (result.getResultType() == ResultType.SUCCESSFUL && !result.getTransactions().isEmpty()
                && callbackHandler instanceof SelectTransactionCallbackHandler) {
            ((SelectTransactionCallbackHandler) callbackHandler).onTransactionSelectionRequested(result.getTransactions());
        } else {
            // Clearing comes before cancel and onCompleted, so the client hears of the end only
            // after the stored data is gone.
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();
            if (result.getResultType() == ResultType.SUCCESSFUL) {
                // A successful search that led nowhere is still reported as SUCCESSFUL, with a
                // fixed description and the server's result code.
                callbackHandler.onCompleted(new Result(ResultType.SUCCESSFUL, "No transactions has been found",
                        result.getResultCode()));
            } else {
                callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(),
                        result.getResultCode()));
            }
        }
    }
}
