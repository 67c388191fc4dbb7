/*
 * Writes a TransactionMoneyType into JSON as a flag string: CASH becomes "true", CARD becomes
 * "false", and any other constant becomes JSON null.
 */
package ru.fenvavo.mpos.service.network.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;

public class PaymentTypeJsonSerializer implements JsonSerializer<TransactionMoneyType> {

    @Override
    public JsonElement serialize(TransactionMoneyType src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement jsonElement;
        switch (src) {
            case CARD:
                // The context receives a Java String, so the output is the JSON string "false",
                // not a JSON boolean.
                jsonElement = context.serialize("false");
                break;
            case CASH:
                jsonElement = context.serialize("true");
                break;
            default:
                jsonElement = JsonNull.INSTANCE;
                break;
        }
        return jsonElement;
    }
}
