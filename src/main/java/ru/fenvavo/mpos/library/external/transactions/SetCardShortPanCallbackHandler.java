package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Asked for the short PAN of the card the transaction was made with; the answer goes to
 * setCardShortPan.
 */
public interface SetCardShortPanCallbackHandler<T extends Result> extends CallbackHandler<T>, RepeatCallbackHandler {

    void notAuthorized();

    void onCardShortPanRequested();
}
