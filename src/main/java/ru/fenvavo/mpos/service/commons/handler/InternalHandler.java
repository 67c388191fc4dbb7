package ru.fenvavo.mpos.service.commons.handler;

/**
 * Receives the outcome of a module operation, and each repeated attempt before it.
 */
public interface InternalHandler<T> {

    void onResult(T data);

    void onRepeat(int attemptNumber);
}
