/*
 * Turns the first step of a cash refund into a single request to the client for the transaction
 * date, through the callback handler given at construction.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.CashRefundCallbackHandler;
import ru.fenvavo.mpos.service.handling.CashRefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * A cash refund looks the transaction up by its date.
 */
public class CashRefundHandlerImpl implements CashRefundHandler {

    private final CashRefundCallbackHandler callbackHandler;

    public CashRefundHandlerImpl(CashRefundCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        // The step's result is not read here.
        callbackHandler.onTransactionDateRequested();
    }
}
