/*
 * Receives the outcome of a card read: the parsed CardData, an error value, or notice that the
 * reader lacks the operation.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;

/**
 * Result of a card read.
 */
public interface CardDataStatusTransactionHandler {

    void success(CardData cardData);

    void error(ErrorEnumInterface errorEnumInterface);

    void unsupportedMethod();
}
