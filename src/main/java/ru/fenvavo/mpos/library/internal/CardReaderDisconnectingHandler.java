package ru.fenvavo.mpos.library.internal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Reaction to a card reader that disconnected or could not be connected.
 */
public interface CardReaderDisconnectingHandler {

    void handle(GetCardReaderForTransactionResult result, M4BankMposClientInterface clientInterface,
                GetCardReaderForTransactionCallbackHandler callbackHandler);

    /**
     * Tells the server that the operation ended because the reader was lost.
     */
    void sendDisconnectStatusError(TransactionTypeConv transactionType);
}
