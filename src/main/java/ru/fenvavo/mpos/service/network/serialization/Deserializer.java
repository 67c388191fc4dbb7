/*
 * Turns a reply string into an instance of the given Mappable class, or throws
 * DeserializationException.
 */
package ru.fenvavo.mpos.service.network.serialization;

import ru.fenvavo.mpos.service.network.Mappable;

public interface Deserializer {

    <T extends Mappable> T deserialize(Class<? extends T> targetClass, String data) throws DeserializationException;
}
