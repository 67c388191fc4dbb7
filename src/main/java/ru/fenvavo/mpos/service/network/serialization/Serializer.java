/*
 * Turns a Mappable into the string that is sent, or throws SerializationException.
 */
package ru.fenvavo.mpos.service.network.serialization;

import ru.fenvavo.mpos.service.network.Mappable;

public interface Serializer {

    String serialize(Mappable objectToSerialize) throws SerializationException;
}
