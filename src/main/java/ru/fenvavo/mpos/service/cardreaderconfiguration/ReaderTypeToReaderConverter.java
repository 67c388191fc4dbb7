/*
 * Turns one configured reader type into a Reader, copying the card reader type and using the
 * type's description as the reader's info text.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderTypes;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

public class ReaderTypeToReaderConverter implements Converter<CardReaderTypes.ReaderType, Reader> {

    @Override
    public Reader convert(CardReaderTypes.ReaderType in) {
        Reader out = new Reader();

        out.setCardReaderType(in.getCardReaderType());
        out.setInfo(in.getDescription());

        return out;
    }
}
