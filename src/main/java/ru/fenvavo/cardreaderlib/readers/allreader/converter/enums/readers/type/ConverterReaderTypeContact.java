/*
 * Base type whose createReaderTypeContact returns null; subclasses override it to produce a
 * reader-specific contact mode.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.readers.type;

import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;

public class ConverterReaderTypeContact<T> {

    public T createReaderTypeContact(ReaderTypeContact readerTypeContact) {
        return null;
    }

}
