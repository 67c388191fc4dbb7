package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.tacs;

import ru.fenvavo.cardreaderlib.data.TacsComponents;

/**
 * Base converter of terminal action codes into a reader's type T; returns null unless overridden.
 */
public class ConverterTacsComponents<T> {

    public T createTacsComponents(TacsComponents tacs) {
        return null;
    }
}
