package ru.fenvavo.mpos.service.hardware;

/**
 * Receives the reader activated for a transaction, or why there is none.
 */
public interface GetCardReaderForTransactionInternalHandler {

    void onResult(GetCardReaderForTransactionOutputData data);
}
