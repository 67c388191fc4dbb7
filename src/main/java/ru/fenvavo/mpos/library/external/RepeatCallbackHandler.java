package ru.fenvavo.mpos.library.external;

/**
 * Told about each repeated attempt of a request to the server.
 */
public interface RepeatCallbackHandler {

    void onRepeat(int count);
}
