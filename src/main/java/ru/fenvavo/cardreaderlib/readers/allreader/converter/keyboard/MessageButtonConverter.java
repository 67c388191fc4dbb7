package ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard;

import ru.fenvavo.cardreaderlib.data.MessageButtonData;

/**
 * Base converter of a reader's PIN pad message T into the library model; returns null unless
 * overridden.
 */
public class MessageButtonConverter<T> {

    public MessageButtonData create(T messageButton) {
        return null;
    }
}
