package ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard;

import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;

/**
 * Base converter of the on-screen PIN pad layout into a reader's type T; returns null unless
 * overridden.
 */
public class ButtonKeyboardConverter<T> {

    public T create(ButtonKeyboardData buttonKeyboardData) {
        return null;
    }
}
