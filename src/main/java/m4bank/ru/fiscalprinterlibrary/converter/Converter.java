package m4bank.ru.fiscalprinterlibrary.converter;

/**
 * Converter interface.
 *
 * @param <From> Implementations of Converter must always (transcode) objects of this type.
 * @param <To>   Implementations of Converter should always (encode, transform) into objects of this type.
 */
@SuppressWarnings({"WeakerAccess"})
public interface Converter<From, To> {

    /**
     * Method is used to make transformation of the instances of FROM type into instances of TO type.
     *
     * @param from object of the FROM type
     * @return An instance of the TO type.
     */
    To doForward(From from);

    /**
     * Method is used to make transformation of the instances of TO type into instances of FROM type.
     *
     * @param to object of the TO type
     * @return An instance of the FROM type.
     */
    From doBackward(To to);
}
