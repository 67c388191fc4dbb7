/*
 * Moves between CardReaderConv and the library CardReader it holds. backward wraps a reader in a
 * new CardReaderConv, and forward pulls the reader back out of that object.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import java.lang.reflect.Field;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.mpos.service.commons.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class CardReaderConverter implements ConverterDuo<CardReaderConv, CardReader> {
    @Override
    public CardReader forward(CardReaderConv in) {
        CardReader out = null;
        if (in != null) {
            // the wrapped reader is kept in a private field, read it via reflection
            try {
                // getDeclaredField looks only at the runtime class, so the field must be declared
                // there under the name cardReader.
                Field field = in.getClass().getDeclaredField("cardReader");
                field.setAccessible(true);
                out = (CardReader) field.get(in);
                field.setAccessible(false);
            } catch (Exception e) {
                // Any failure, such as a missing field or a failed cast, is swallowed and gives
                // null, just as a null input does.
                out = null;
            }
        }
        return out;
    }

    @Override
    public CardReaderConv backward(CardReader in) {
        return in != null? new CardReaderConv(in) : null;
    }
}
