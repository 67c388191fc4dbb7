/*
 * Converts CA public key records between the reader library and external types by passing five
 * values (RID, CA public key index, key, exponent and checksum) to the other side's constructor;
 * null maps to null.
 */
package com.example.dmitry.roamlib.external.conversion;

import com.example.dmitry.roamlib.external.common.Converter;
import com.roam.roamreaderunifiedapi.data.PublicKey;

public class PublicKeyConverter implements Converter<PublicKey, com.example.dmitry.roamlib.external.PublicKey> {
    @Override
    public com.example.dmitry.roamlib.external.PublicKey forward(PublicKey publicKey) {
        return publicKey == null ? null : new com.example.dmitry.roamlib.external.PublicKey(publicKey.getRID(),
                                                                                            publicKey.getCAPublicKeyIndex(),
                                                                                            publicKey.getKey(),
                                                                                            publicKey.getExponentOfPublicKey(),
                                                                                            publicKey.getChecksum());
    }
    
    /**
     * Both directions read the getters in the same order, so the constructor on each side must
     * accept those five values in that order.
     */
    @Override
    public PublicKey backward(com.example.dmitry.roamlib.external.PublicKey publicKey) {
        return publicKey == null ? null : new PublicKey(publicKey.getRID(), publicKey.getCAPublicKeyIndex(), publicKey.getKey(), publicKey.getExponentOfPublicKey(), publicKey.getChecksum());
    }
}
