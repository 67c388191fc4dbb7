/*
 * Static helpers for the network layer. They collect a class's fields up its hierarchy, spot the
 * server's busy reply in a raw JSON object, and turn any failure of an exchange into a
 * MappedException with a fixed message.
 */
package ru.fenvavo.mpos.service.network.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeoutException;

import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;

public final class ClassUtils {

    private static final String RESULT_CODE_KEY = "ResultCode";
    /**
     * The busy code may come with or without a leading zero, so both forms are checked.
     */
    private static final String CODE_BUSY = "22";
    private static final String CODE_BUSY_PADDED = "022";

    private ClassUtils() {
    }

    /**
     * Fields of the class and of all its superclasses, the subclass's first.
     */
    public static List<Field> getAllFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Stops before Object, so its fields never appear. A null type gives an empty list, and
        // within one class the order is whatever getDeclaredFields returns.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            fields.addAll(Arrays.asList(c.getDeclaredFields()));
        }
        return fields;
    }

    /**
     * True when the server answered that it is still busy with the operation ("22" or "022").
     */
    public static boolean responseHasCode22(JsonObject response) {
        JsonElement code = response == null ? null : response.get(RESULT_CODE_KEY);
        // A null response, a missing key, or a value that is an object, array or JSON null all
        // count as not busy, so getAsString is called only on a primitive.
        if (code == null || !code.isJsonPrimitive())
            return false;
        String value = code.getAsString();
        return CODE_BUSY.equals(value) || CODE_BUSY_PADDED.equals(value);
    }

    public static MappedException formMappedException(Throwable throwable) {
        String resultString;
        // Order matters here. SocketTimeoutException is an IOException, so timeouts are tested
        // before the IOException branch; otherwise they would read as no connection.
        if (throwable instanceof SocketTimeoutException || throwable instanceof TimeoutException) {
            resultString = "Server response timed out";
        } else if (throwable instanceof SerializationException) {
            resultString = "Request could not be formed";
        } else if (throwable instanceof DeserializationException || throwable instanceof JsonParseException
                || throwable instanceof IllegalStateException) {
            // IllegalStateException is also what Gson's getAs methods throw on the wrong element
            // type, so it counts as an unreadable reply.
            resultString = "Server response could not be read";
        } else if (throwable instanceof IOException) {
            resultString = "No connection to the server";
        } else {
            // Any other throwable, including null, gets the generic text. The throwable is passed
            // to MappedException in every case.
            resultString = "Server exchange failed";
        }
        return new MappedException(resultString, throwable);
    }
}
