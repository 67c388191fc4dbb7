/*
 * Removes the wrapper of one nested JSON object by name, splicing its members into the enclosing
 * object, and resolves which name Gson gave a field.
 */
package ru.fenvavo.mpos.service.network.serialization;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;

public class JsonSerializationErasingStrategy implements SerializationErasingStrategy {

    @Override
    public String getRedundantFieldSerializedName(Field fieldToIgnore) {
        String serializedName = fieldToIgnore.getName();
        SerializedName serializedNameAnnotation = fieldToIgnore.getAnnotation(SerializedName.class);
        if (serializedNameAnnotation != null && !serializedNameAnnotation.value().isEmpty()) {
            serializedName = serializedNameAnnotation.value();
        }
        return serializedName;
    }

    @Override
    public String eraseRedundant(String input, String redundantFieldSerializedName) {
        // Only the first occurrence matches, only in compact form with no space after the colon
        // and an object as the value; if nothing matches, the input comes back unchanged.
        int startIndex = input.indexOf("\"" + redundantFieldSerializedName + "\":{");
        int endIndex;
        if (startIndex != -1) {
            // Starts at 1 for the brace at endIndex; the loop stops at the brace that brings it to
            // zero, and input without one ends in StringIndexOutOfBoundsException.
            int openedBrackets = 1;
            endIndex = startIndex + redundantFieldSerializedName.length() + 3;
            //+3 — две кавычки и двоеточие, endIndex указывает на {
            while (openedBrackets > 0) {
                endIndex++;
                switch (input.charAt(endIndex)) {
                    case '{': {
                        openedBrackets++;
                        break;
                    }
                    case '}': {
                        openedBrackets--;
                        break;
                    }
                }
            }
            // The closing brace is cut first so startIndex stays valid; then name, quotes, colon
            // and opening brace (length + 4 chars) go. With name b, {"a":1,"b":{"c":2}} becomes
            // {"a":1,"b":{"c":2} and then {"a":1,"c":2}.
            input = input.substring(0, endIndex) + input.substring(endIndex + 1, input.length());
            input = input.substring(0, startIndex) + input.substring(startIndex + redundantFieldSerializedName.length() + 4);
            // Cleans up after an empty object: {"a":1,"b":{}} becomes {"a":1,} and then {"a":1};
            // {"b":{},"a":1} becomes {,"a":1} and then {"a":1}.
            if (startIndex > 0 && startIndex < input.length() && input.charAt(startIndex - 1) == ','
                    && (input.charAt(startIndex) == ',' || input.charAt(startIndex) == '}')) {
                input = input.substring(0, startIndex - 1) + input.substring(startIndex);
            } else if (startIndex > 0 && startIndex < input.length() && input.charAt(startIndex - 1) == '{'
                    && input.charAt(startIndex) == ',') {
                input = input.substring(0, startIndex) + input.substring(startIndex + 1);
            }
        }
        return input;
    }
}
