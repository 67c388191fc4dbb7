package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.EasyRefundCallbackHandler;
import ru.fenvavo.mpos.service.handling.RefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * The client already holds the transaction to refund and is asked for it and the amount.
 */
public class EasyRefundHandlerImpl implements RefundHandler {

    private final EasyRefundCallbackHandler callbackHandler;

    public EasyRefundHandlerImpl(EasyRefundCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        callbackHandler.onRefundDataRequested();
    }
}
