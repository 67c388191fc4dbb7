/*
 * Builds the target type through its no-argument constructor. It then hands the whole body string,
 * unparsed, to each method the type declares that is tagged with OneFieldAnnotation.
 */
package ru.fenvavo.vitrinalibrary.network.util;

import java.lang.reflect.Method;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;
import ru.fenvavo.mpos.service.network.serialization.Deserializer;

import timber.log.Timber;

public class OneFieldDeserializer implements Deserializer {
    @Override
    public <T extends Mappable> T deserialize(Class<? extends T> type, String json) throws DeserializationException {


        T result = null;
        try {
            result = (T) type.newInstance();

            // Only methods declared by the class itself are seen, not inherited ones. Each tagged
            // method must accept exactly one String.
            Method[] t = type.getDeclaredMethods();
            for (Method method : t) {
                if (method.isAnnotationPresent(OneFieldAnnotation.class)) {
                    method.invoke(result, json);
                }
            }

        } catch (Exception e) {
            // Any reflection failure is logged and rethrown as DeserializationException.
            Timber.v(e.toString());
            throw new DeserializationException("ShadowLibraryException: Deserialization error (bad class)");
        }

        return result;
    }
}
