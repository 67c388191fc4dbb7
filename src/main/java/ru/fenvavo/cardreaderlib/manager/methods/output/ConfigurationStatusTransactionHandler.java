package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;

/**
 * Result of writing keys or other configuration to a reader.
 */
public interface ConfigurationStatusTransactionHandler {

    void success();

    void error(ErrorEnumInterface errorEnumInterface);

    void unsupportedMethod();

    void exception(String message);
}
