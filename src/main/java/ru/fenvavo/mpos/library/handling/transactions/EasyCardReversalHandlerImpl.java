package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.EasyReversalCardCallbackHandler;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * The client already holds the card transaction to reverse and is asked to select it.
 */
public class EasyCardReversalHandlerImpl implements ReversalHandler {

    private final EasyReversalCardCallbackHandler callbackHandler;

    public EasyCardReversalHandlerImpl(EasyReversalCardCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        callbackHandler.onSelectTransaction();
    }
}
