package ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.PublicKey;

/**
 * Base converter of CA public keys into a reader's key type T; returns null unless overridden.
 */
public class ConverterPublicKey<T> {

    public List<T> createPublicKeyList(List<PublicKey> publicKeyListIn) {
        return null;
    }
}
