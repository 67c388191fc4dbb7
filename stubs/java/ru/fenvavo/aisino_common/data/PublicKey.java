/* Stand-in for the maker's Aisino reader library (not served): a CA public key loaded into the reader. */
package ru.fenvavo.aisino_common.data;

public class PublicKey {

    private final String rid;
    private final String index;
    private final String key;
    private final String exponent;

    public PublicKey(String rid, String index, String key, String exponent) {
        this.rid = rid;
        this.index = index;
        this.key = key;
        this.exponent = exponent;
    }

    public String getRid() {
        return rid;
    }

    public String getIndex() {
        return index;
    }

    public String getKey() {
        return key;
    }

    public String getExponent() {
        return exponent;
    }
}
