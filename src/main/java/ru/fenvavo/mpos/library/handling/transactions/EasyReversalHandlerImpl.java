package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * The client already holds the transaction to reverse and is asked to select it.
 */
public class EasyReversalHandlerImpl implements ReversalHandler {

    private final ReversalCallbackHandler callbackHandler;

    public EasyReversalHandlerImpl(ReversalCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        callbackHandler.onSelectTransaction();
    }
}
