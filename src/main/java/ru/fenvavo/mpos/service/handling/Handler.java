package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.InternalResult;

/**
 * Receives the result of a service operation.
 */
public interface Handler<T extends InternalResult> {

    void handle(T result);
}
