package m4bank.ru.fiscalprinterlibrary.converter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListConverter class.
 *
 * @param <F> From type.
 * @param <T> To type.
 */
public final class ListConverter<F, T> {

    /**
     * Every element of each list passed to convertAll goes through this converter.
     */
    private final Converter<F, T> converter;

    /**
     * Constructor.
     *
     * @param converter Converter
     */
    private ListConverter(Converter<F, T> converter) {
        this.converter = converter;
    }

    /**
     * The method is used to convert the objects in the list forward.
     *
     * @param in list of F-objects
     * @return list of T-objects
     */
    public List<T> convertAll(List<F> in) {
        // A new list is built on each call, in input order; a null input yields an empty list, not
        // null.
        List<T> res = new ArrayList<>();
        if (in != null)
            for (F f : in)
                res.add(converter.doForward(f));
        return res;
    }

    /**
     * ListConverter by converter wrapper.
     *
     * @param converter Converter
     * @param <F>       F type
     * @param <T>       T type
     * @return ListConverter
     */
    public static <F, T> ListConverter<F, T> wrap(Converter<F, T> converter) {
        // Only way to create an instance, since the constructor is private.
        return new ListConverter<>(converter);
    }
}
