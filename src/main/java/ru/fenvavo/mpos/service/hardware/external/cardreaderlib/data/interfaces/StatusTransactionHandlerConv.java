package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

/**
 * Result of a reader operation that returns no data.
 */
public interface StatusTransactionHandlerConv {

    void success();

    void error(AllReaderErrorConv error);

    void unsupportedMethod();
}
