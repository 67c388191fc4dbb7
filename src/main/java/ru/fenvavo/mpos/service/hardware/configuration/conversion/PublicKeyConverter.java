/*
 * Copies a PublicKey's application ID, key index, key, exponent and checksum field by field into
 * the library's PublicKeyConv, with no checks or transformation; a null input throws
 * NullPointerException.
 */
package ru.fenvavo.mpos.service.hardware.configuration.conversion;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.PublicKey;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.PublicKeyConv;

public class PublicKeyConverter implements Converter<PublicKey, PublicKeyConv> {

    @Override
    public PublicKeyConv convert(PublicKey in) {
        return new PublicKeyConv(
                in.getApplicationId(),
                in.getKeyIndex(),
                in.getKey(),
                in.getKeyExponent(),
                in.getCheckSum()
        );
    }
}
