/*
 * Writes a CardTransTypeConv into JSON as the value CardTransTypeConverter produces for it, and
 * writes null as JSON null.
 */
package ru.fenvavo.mpos.service.network.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.fenvavo.mpos.service.hardware.converter.CardTransTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class CardTransTypeSerializer implements JsonSerializer<CardTransTypeConv> {
    /**
     * One converter per serializer instance, reused for every value it serializes.
     */
    private final CardTransTypeConverter converter = new CardTransTypeConverter();

    @Override
    public JsonElement serialize(CardTransTypeConv src, Type typeOfSrc, JsonSerializationContext context) {
        return src == null ? JsonNull.INSTANCE : context.serialize(converter.convert(src));
    }
}
