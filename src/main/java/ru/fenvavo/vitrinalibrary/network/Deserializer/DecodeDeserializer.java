/*
 * Re-decodes the incoming JSON text from windows-1251 to UTF-8 and then hands it to the inherited
 * JSON deserializer.
 */
package ru.fenvavo.vitrinalibrary.network.Deserializer;

import java.nio.charset.Charset;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.serialization.DeserializationException;
import ru.fenvavo.mpos.service.network.serialization.JsonDeserializer;

public class DecodeDeserializer extends JsonDeserializer {
    @Override
    public <T extends Mappable> T deserialize(Class<? extends T> targetType, String jsonToDeserialize) throws DeserializationException {
        Charset charsetSource = Charset.forName("windows-1251");
        Charset charsetDestination = Charset.forName("UTF-8");
        // The text is encoded back to windows-1251 bytes and those bytes are read as UTF-8, which
        // re-reads a string that was decoded with the wrong charset; characters windows-1251
        // cannot encode are replaced before decoding.
        String jsonStringDec = new String(jsonToDeserialize.getBytes(charsetSource), charsetDestination);

    return super.deserialize(targetType, jsonStringDec);

    }
}
