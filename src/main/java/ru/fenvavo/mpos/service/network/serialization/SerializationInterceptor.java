/*
 * Post-processes serialized JSON: for each field returned by ClassUtils.getAllFields that carries
 * @IgnoreRoot, the strategy resolves its JSON name and erases that nested object's wrapper.
 */
package ru.fenvavo.mpos.service.network.serialization;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.utils.ClassUtils;

public class SerializationInterceptor {

    private final SerializationErasingStrategy serializationErasingStrategy;

    public SerializationInterceptor(SerializationErasingStrategy serializationErasingStrategy) {
        this.serializationErasingStrategy = serializationErasingStrategy;
    }

    public String intercept(Class<? extends Mappable> serializedObjectClass, String json) {
        // Names are collected first and erased afterwards in field order; each erase works on the
        // previous result, and a name absent from the JSON leaves it unchanged.
        List<String> tagsToErase = new ArrayList<>();
        List<Field> fields = ClassUtils.getAllFields(serializedObjectClass);
        for (Field field : fields) {
            if (field.getAnnotation(IgnoreRoot.class) != null) {
                String tagName = serializationErasingStrategy.getRedundantFieldSerializedName(field);
                tagsToErase.add(tagName);
            }
        }
        for (String tag : tagsToErase) {
            json = serializationErasingStrategy.eraseRedundant(json, tag);
        }
        return json;
    }
}
