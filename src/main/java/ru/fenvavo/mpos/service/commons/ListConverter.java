package ru.fenvavo.mpos.service.commons;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts every element of a list through the wrapped converter.
 */
public final class ListConverter<From, To> {

    private final Converter<From, To> converter;

    private ListConverter(Converter<From, To> converter) {
        this.converter = converter;
    }

    public static <From, To> ListConverter<From, To> wrap(Converter<From, To> converter) {
        return new ListConverter<>(converter);
    }

    /**
     * Builds a new list in input order; a null input gives an empty list.
     */
    public List<To> convertAll(List<From> in) {
        List<To> result = new ArrayList<>();
        if (in != null) {
            for (From from : in) {
                result.add(converter.convert(from));
            }
        }
        return result;
    }
}
