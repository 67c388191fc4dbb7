/*
 * Converts Mappable objects to JSON and back using two separately configured Gson instances.
 * Serialization writes only fields marked with Gson's @Expose, then hands the text to a
 * SerializationInterceptor that flattens the nested objects of @IgnoreRoot fields into their
 * parent. Deserialization reads every field, not only exposed ones, and applies the custom
 * deserializers given to the constructor.
 */
package ru.fenvavo.mpos.service.network.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.fenvavo.mpos.service.network.Mappable;

public class JsonCodec implements Serializer, Deserializer {

    private final Gson serializerGson;
    private final Gson deserializerGson;

    private final SerializationInterceptor interceptor = new SerializationInterceptor(new JsonSerializationErasingStrategy());

    public JsonCodec(@NotNull Map<Class<?>, com.google.gson.JsonSerializer<?>> customSerializers,
                     @NotNull Map<Class<?>, com.google.gson.JsonDeserializer<?>> customDeserializers) {
        GsonBuilder serializerGsonBuilder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
        GsonBuilder deserializerGsonBuilder = new GsonBuilder();
        // Raw Map.Entry returns the key as Object, hence the cast; each adapter is registered for
        // its exact class key only.
        for (Map.Entry entry : customSerializers.entrySet()) {
            serializerGsonBuilder.registerTypeAdapter((Class) entry.getKey(), entry.getValue());
        }
        for (Map.Entry entry : customDeserializers.entrySet())
            deserializerGsonBuilder.registerTypeAdapter((Class) entry.getKey(), entry.getValue());
        serializerGson = serializerGsonBuilder.create();
        deserializerGson = deserializerGsonBuilder.create();
    }


    @Override
    public String serialize(Mappable objectToSerialize) throws SerializationException {
        // The check sits outside the try, so a null argument surfaces as IllegalArgumentException,
        // not as SerializationException.
        if (objectToSerialize == null)
            throw new IllegalArgumentException("Null reference to object, which should have been serialized!");
        String jsonString;
        try {
            jsonString = serializerGson.toJson(objectToSerialize);
            // The runtime class, not the declared Mappable type, decides which @IgnoreRoot fields
            // get flattened.
            return interceptor.intercept(objectToSerialize.getClass(), jsonString);
        } catch (Exception e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public <T extends Mappable> T deserialize(Class<? extends T> targetClass, String data) throws DeserializationException {
        try {
            return deserializerGson.fromJson(data, targetClass);
        } catch (Exception e) {
            throw new DeserializationException(e);
        }
    }
}
