/*
 * Assembles the service's JSON serializer and deserializer wrappers. init registers the custom
 * ExtAppTypeOperation and Boolean deserializers from CustomMatcherJson, and no custom serializers.
 * The getters simply return what init stored.
 */
package ru.fenvavo.mpos.service.externalapplication.json;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.network.serialization.JsonDeserializer;
import ru.fenvavo.mpos.service.network.serialization.JsonSerializer;

public class JsonManager {

    private JsonSerializer serializer;
    private JsonDeserializer deserializer;

    /**
     * init must run before either getter, or both getters return null. Calling it again replaces
     * both objects with new instances.
     */
    public void init() {
        CustomMatcherJson customMatcherJson = new CustomMatcherJson();

        Map<Class<?>, com.google.gson.JsonSerializer<?>> serializeMap = new HashMap<>();
        // The serializer map is left empty, so no custom type adapters are supplied for writing.
        serializer = new JsonSerializer(serializeMap);

        Map<Class<?>, com.google.gson.JsonDeserializer<?>> deserializerMap = new HashMap<>();
        // Each key is the class whose values the matching deserializer produces.
        deserializerMap.put(ExtAppTypeOperation.class, customMatcherJson.matchDeserializer(ExtAppTypeOperation.class));
        deserializerMap.put(Boolean.class, customMatcherJson.matchDeserializer(Boolean.class));
        deserializer = new JsonDeserializer(deserializerMap);
    }

    public JsonSerializer getSerializer() {
        return serializer;
    }

    public JsonDeserializer getDeserializer() {
        return deserializer;
    }
}
