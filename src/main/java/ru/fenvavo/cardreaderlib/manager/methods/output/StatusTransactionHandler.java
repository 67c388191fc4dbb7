package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;

/**
 * Result of a reader operation that returns no data.
 */
public interface StatusTransactionHandler {

    void success();

    void error(ErrorEnumInterface errorEnumInterface);

    /**
     * The reader does not support the operation.
     */
    void unsupportedMethod();
}
