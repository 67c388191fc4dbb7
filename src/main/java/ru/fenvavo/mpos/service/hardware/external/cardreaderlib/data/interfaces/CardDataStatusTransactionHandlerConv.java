/*
 * A callback with three outcomes: card data on success, an error object on failure, or a bare
 * unsupportedMethod signal.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;

/**
 * Result of a card read.
 */
public interface CardDataStatusTransactionHandlerConv {

    void success(CardDataConv cardData);

    void error(ErrorEnumInterfaceConv errorEnumInterface);

    void unsupportedMethod();
}
