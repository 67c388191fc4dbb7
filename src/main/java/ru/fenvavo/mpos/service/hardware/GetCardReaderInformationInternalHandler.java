package ru.fenvavo.mpos.service.hardware;

/**
 * Receives the outcome of a reader information request.
 */
public interface GetCardReaderInformationInternalHandler {

    void onResult(GetCardReaderInformationOutputData data);
}
