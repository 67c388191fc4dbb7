package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser;

import ru.fenvavo.cardreaderlib.data.ParserComponents;

/**
 * Base converter of the host parser's answer into a reader's type T; returns null unless
 * overridden.
 */
public class ConverterParserComponents<T> {

    public T createParserComponents(ParserComponents parserComponents) {
        return null;
    }
}
