package ru.fenvavo.utils.network.serialization;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.SerializationErasingStrategy;
import ru.fenvavo.mpos.service.network.utils.ClassUtils;

/**
 * Class is intended to transform the serialized object in the string, erasing reduntant fields which
 * are annotated by {@link ru.fenvavo.utils.network.serialization.IgnoreRoot} annotation
 */
public class SerializationInterceptor {

    private final SerializationErasingStrategy serializationErasingStrategy;

    public SerializationInterceptor(final SerializationErasingStrategy serializationErasingStrategy) {
        this.serializationErasingStrategy = serializationErasingStrategy;
    }

    /**
     * Intercepts the serialized object string and erases the fields annotated by
     * {@link ru.fenvavo.utils.network.serialization.IgnoreRoot}
     * 
     * @param serializedObjectClass
     *            - the class of the object
     * @param serializedString
     *            - the string denotes the object
     * @return object string without reduntant fields
     */
    public String intercept(Class<? extends Mappable> serializedObjectClass, String serializedString) {
        // Tag names are collected for all fields first, then erased one at a time. Each erase pass
        // works on the string left by the previous pass.
        final List<String> tagsToErase = new ArrayList<String>();
        List<Field> fields = ClassUtils.getAllFields(serializedObjectClass);
        for (Field field : fields) {
            // Only fields carrying IgnoreRoot are erased. If no field has it, the input string is
            // returned unchanged.
            if (field.getAnnotation(IgnoreRoot.class) != null) {
                // The erasing strategy decides how a field maps to its serialized tag name and how
                // that tag is removed.
                String tagName = serializationErasingStrategy.getRedundantFieldSerializedName(field);
                tagsToErase.add(tagName);
            }
        }
        for (String tag : tagsToErase) {
            serializedString = serializationErasingStrategy.eraseRedundant(serializedString, tag);
        }
        return serializedString;
    }
}
