/*
 * Parses JSON into Mappable objects with one Gson instance that, unlike the reading side of
 * JsonCodec, fills only fields marked @Expose. Optional custom deserializers are registered per
 * exact class key, and any parse or mapping failure is rethrown as DeserializationException.
 */
package ru.fenvavo.mpos.service.network.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import ru.fenvavo.mpos.service.network.Mappable;

public class JsonDeserializer implements Deserializer {

    private final Gson deserializer;

    public JsonDeserializer() {
        deserializer = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    public JsonDeserializer(Map<Class<?>, com.google.gson.JsonDeserializer<?>> customDeserializers) {
        GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
        for (Map.Entry entry : customDeserializers.entrySet()) {
            // The raw entry yields the key as Object, so it is cast back to Class for
            // registration.
            builder.registerTypeAdapter((Class) entry.getKey(), entry.getValue());
        }
        deserializer = builder.create();
    }

    @Override
    public <T extends Mappable> T deserialize(Class<? extends T> targetClass, String data) throws DeserializationException {
        try {
            return deserializer.fromJson(data, targetClass);
        } catch (Exception e) {
            throw new DeserializationException(e);
        }
    }
}
