/*
 * Base type whose createCardFormatType returns null; subclasses override it to produce a
 * reader-specific format.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.formats;

import ru.fenvavo.cardreaderlib.enums.CardFormatType;

public class ConverterCardFormatType<T> {
    public T createCardFormatType(CardFormatType cardFormatType) {
        return null;
    }
}
