package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.CardReversalCallbackHandler;
import ru.fenvavo.mpos.service.handling.CardReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;

/**
 * A reversal with the card reader looks the transaction up by the short PAN of the card.
 */
public class CardReversalHandlerImpl implements CardReversalHandler {

    private final CardReversalCallbackHandler callbackHandler;

    public CardReversalHandlerImpl(CardReversalCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        callbackHandler.onCardShortPanRequested();
    }
}
