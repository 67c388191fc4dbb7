package ru.fenvavo.mpos.service.commons.handler;

/**
 * Receives the outcome of a module operation, and each repeated attempt before it.
 */
public interface InternalHandler<T> extends RepeatInternalHandler {

    void onResult(T data);
}
