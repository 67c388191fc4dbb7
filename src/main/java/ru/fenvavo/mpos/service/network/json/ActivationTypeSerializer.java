/*
 * Writes an ActivationType into JSON as its code rather than as the enum constant, and writes null
 * as JSON null.
 */
package ru.fenvavo.mpos.service.network.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

public class ActivationTypeSerializer implements JsonSerializer<ActivationType> {
    @Override
    public JsonElement serialize(ActivationType src, Type typeOfSrc, JsonSerializationContext context) {
        // The code goes through the context, so its own Java type decides the JSON form.
        return src == null ? JsonNull.INSTANCE : context.serialize(src.getCode());
    }
}
