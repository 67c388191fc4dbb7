package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

/**
 * Told when the reader is ready for the next step after completing a transaction.
 */
public interface WaitReaderHandlerConv {

    void onOperationContinue();
}
