package ru.fenvavo.mpos.service.commons.handler;

/**
 * Told about each repeated attempt of a request before its outcome arrives.
 */
public interface RepeatInternalHandler {

    void onRepeat(int attemptNumber);
}
