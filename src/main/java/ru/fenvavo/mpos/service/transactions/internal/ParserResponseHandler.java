package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

/**
 * Handles the server's reading of the card data.
 */
public interface ParserResponseHandler extends InternalHandler<ParserOutputData> {
}
