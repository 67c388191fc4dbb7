package ru.fenvavo.mpos.service.hardware;

import ru.fenvavo.connectionreaders.activate.enums.ReaderType;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

/**
 * Maps the reader type the server assigned to the reader library's type with the same code. A null
 * or unknown type gives UNKNOWN.
 */
public class CardReaderTypeConverter implements Converter<CardReaderType, ReaderType> {

    @Override
    public ReaderType convert(CardReaderType in) {
        return in == null ? ReaderType.UNKNOWN : ReaderType.getByCode(in.getCode());
    }
}
