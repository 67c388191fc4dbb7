/* Stand-in for the ROAM reader SDK (not served): a CA public key as written to the reader. */
package com.roam.roamreaderunifiedapi.data;

public class PublicKey {

    private final String rid;
    private final String caPublicKeyIndex;
    private final String key;
    private final String exponentOfPublicKey;
    private final String checksum;

    public PublicKey(String rid, String caPublicKeyIndex, String key, String exponentOfPublicKey, String checksum) {
        this.rid = rid;
        this.caPublicKeyIndex = caPublicKeyIndex;
        this.key = key;
        this.exponentOfPublicKey = exponentOfPublicKey;
        this.checksum = checksum;
    }

    public String getRID() {
        return rid;
    }

    public String getCAPublicKeyIndex() {
        return caPublicKeyIndex;
    }

    public String getKey() {
        return key;
    }

    public String getExponentOfPublicKey() {
        return exponentOfPublicKey;
    }

    public String getChecksum() {
        return checksum;
    }
}
