package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.InternalResult;

/**
 * Handler of an operation that waits for the user to pick a card reader.
 */
public interface SelectCardReaderHandler<T extends InternalResult> extends Handler<T> {
}
