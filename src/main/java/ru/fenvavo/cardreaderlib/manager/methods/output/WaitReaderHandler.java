package ru.fenvavo.cardreaderlib.manager.methods.output;

/**
 * Told when the reader is ready for the next step after completing a transaction.
 */
public interface WaitReaderHandler {

    void onOperationContinue();
}
