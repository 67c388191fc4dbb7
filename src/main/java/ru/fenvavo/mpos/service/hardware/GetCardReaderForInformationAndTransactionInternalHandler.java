package ru.fenvavo.mpos.service.hardware;

/**
 * Receives the reader activated for a transaction together with its information.
 */
public interface GetCardReaderForInformationAndTransactionInternalHandler {

    void onResult(GetCardReaderInformationAndTransactionOutputData data);
}
