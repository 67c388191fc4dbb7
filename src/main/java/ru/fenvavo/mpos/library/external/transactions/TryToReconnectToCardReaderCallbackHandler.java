package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Asked to reconnect the card reader; the answer goes to tryToReconnectToCardReader.
 */
public interface TryToReconnectToCardReaderCallbackHandler<T extends Result> extends CallbackHandler<T> {

    void onReconnectNeededToProcess();
}
