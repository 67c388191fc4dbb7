/*
 * The first method gives a field's serialized name as a String, which is the kind of value
 * eraseRedundant takes along with the text it returns changed.
 */
package ru.fenvavo.mpos.service.network.serialization;

import java.lang.reflect.Field;

public interface SerializationErasingStrategy {

    String getRedundantFieldSerializedName(Field fieldToIgnore);

    String eraseRedundant(String input, String redundantFieldSerializedName);
}
