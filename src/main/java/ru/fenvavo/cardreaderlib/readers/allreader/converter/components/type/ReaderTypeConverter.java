package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.type;

import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;

/**
 * Base converter of the reader interface into a reader's type T; returns null unless overridden.
 */
public class ReaderTypeConverter<T> {

    public T create(ReaderTypeContact readerTypeContact) {
        return null;
    }
}
