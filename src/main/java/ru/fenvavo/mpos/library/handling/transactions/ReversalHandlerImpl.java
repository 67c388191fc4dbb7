/*
 * Answers the first step of a reversal with a single request to the client for the card's short
 * PAN, through the callback handler given at construction.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.ReversalCallbackHandler;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * A reversal looks the transaction up by the short PAN of the card.
 */
public class ReversalHandlerImpl implements ReversalHandler {

    private final ReversalCallbackHandler callbackHandler;

    public ReversalHandlerImpl(ReversalCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        // The step's result is not read here.
        callbackHandler.onCardShortPanRequested();
    }
}
