/*
 * Builds Gson deserializers on request for specific classes. ExtAppTypeOperation values are read
 * from their string code, and Boolean values are read from string forms such as "1"/"0" or
 * "true"/"false".
 */
package ru.fenvavo.mpos.service.externalapplication.json;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;

public class CustomMatcherJson {

    public JsonDeserializer matchDeserializer(Class type) {
        JsonDeserializer deserializer = null;
        // Only ExtAppTypeOperation and Boolean get a deserializer. Any other class makes the
        // method return null.
        if (type.equals(ExtAppTypeOperation.class)) {
            // An unknown code string yields UNKNOWN via getByCode instead of throwing.
            deserializer = (json, typeOfT, context) -> ExtAppTypeOperation.getByCode(json.getAsString());
        } else if (type.equals(Boolean.class)) {
            // "1"/"true" -> true, everything else -> false
            deserializer = (json, typeOfT, context) -> {
                Boolean typeAccess = false;
                // The json null check comes before getAsString, and "0" or "false" give false.
                if (json == null || json.getAsString().equals("0") || json.getAsString().equals("false")) {
                    typeAccess = false;
                } else if (json.getAsString().equals("1") || json.getAsString().equals("true")) {
                    typeAccess = true;
                }
                return typeAccess;
            };
        }

        return deserializer;
    }

    /**
     * No serializer is built for any type, so this method always returns null.
     */
    public JsonSerializer matchSerializer(Class type) {
        JsonSerializer serializer = null;
        return serializer;
    }

}
