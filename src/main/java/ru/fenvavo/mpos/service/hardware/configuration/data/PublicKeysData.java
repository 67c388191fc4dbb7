/*
 * Wraps the public key list as given, with no copy and no null check, so the getter returns the
 * caller's own list.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.PublicKeyConv;

/**
 * CA public keys to write to the reader.
 */
public class PublicKeysData {

    private final List<PublicKeyConv> publicKeyList;

    public PublicKeysData(List<PublicKeyConv> publicKeyList) {
        this.publicKeyList = publicKeyList;
    }

    public List<PublicKeyConv> getPublicKeyList() {
        return publicKeyList;
    }
}
