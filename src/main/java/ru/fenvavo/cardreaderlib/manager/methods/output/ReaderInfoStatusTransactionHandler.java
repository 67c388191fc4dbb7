/*
 * Receives the outcome of a reader information request: the ReaderInfo, an error value, or notice
 * that the reader lacks the operation.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;

/**
 * Result of a reader information request.
 */
public interface ReaderInfoStatusTransactionHandler {

    void success(ReaderInfo readerInfo);

    void error(ErrorEnumInterface errorEnumInterface);

    void unsupportedMethod();
}
