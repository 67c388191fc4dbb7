/*
 * Writes Mappable objects to JSON using only fields marked @Expose, plus any custom serializers
 * keyed by exact class, then passes the text to a SerializationInterceptor that flattens
 * @IgnoreRoot fields into their parent object. It does the same as the serializing half of
 * JsonCodec, standing alone.
 */
package ru.fenvavo.mpos.service.network.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import ru.fenvavo.mpos.service.network.Mappable;

public class JsonSerializer implements Serializer {

    private final Gson gson;

    private final SerializationInterceptor interceptor = new SerializationInterceptor(new JsonSerializationErasingStrategy());

    public JsonSerializer() {
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    public JsonSerializer(Map<Class<?>, com.google.gson.JsonSerializer<?>> customSerializers) {
        GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
        for (Map.Entry<Class<?>, com.google.gson.JsonSerializer<?>> entry : customSerializers.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        gson = builder.create();
    }


    @Override
    public String serialize(Mappable objectToSerialize) throws SerializationException {
        // A null argument fails before the try and is not wrapped; errors from Gson or the
        // flattening step become SerializationException.
        if (objectToSerialize == null)
            throw new IllegalArgumentException("Null reference to object, which should have been serialized!");
        String jsonString;
        try {
            jsonString = gson.toJson(objectToSerialize);
            return interceptor.intercept(objectToSerialize.getClass(), jsonString);
        } catch (Exception e) {
            throw new SerializationException(e);
        }
    }
}
