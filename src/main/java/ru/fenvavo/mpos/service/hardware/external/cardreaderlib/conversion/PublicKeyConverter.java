/*
 * Creates the library's PublicKey from PublicKeyConv by passing the application id, index, key,
 * exponent and checksum to its constructor; null input yields null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.PublicKeyConv;

public class PublicKeyConverter implements Converter<PublicKeyConv, PublicKey> {
    @Override
    public PublicKey convert(PublicKeyConv in) {
        PublicKey out = null;
        if (in != null) {
            // The order is positional and must stay in step with the PublicKey constructor.
            out = new PublicKey(
                    in.getApplicationId(),
                    in.getIndex(),
                    in.getKey(),
                    in.getExponent(),
                    in.getCheckSum());
        }
        return out;
    }
}
