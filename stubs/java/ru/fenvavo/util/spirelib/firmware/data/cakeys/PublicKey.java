/* Stand-in for the maker's Spire reader library (not served): a CA public key of the key configuration file. */
package ru.fenvavo.util.spirelib.firmware.data.cakeys;

public class PublicKey {

    private final String rid;
    private final String index;
    private final String checkSum;
    private final int exponent;
    private final String key;

    private PublicKey(Builder builder) {
        this.rid = builder.rid;
        this.index = builder.index;
        this.checkSum = builder.checkSum;
        this.exponent = builder.exponent;
        this.key = builder.key;
    }

    public String getRid() {
        return rid;
    }

    public String getIndex() {
        return index;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public int getExponent() {
        return exponent;
    }

    public String getKey() {
        return key;
    }

    public static class Builder {
        private String rid;
        private String index;
        private String checkSum;
        private int exponent;
        private String key;

        public Builder rid(String rid) {
            this.rid = rid;
            return this;
        }

        public Builder index(String index) {
            this.index = index;
            return this;
        }

        public Builder checkSum(String checkSum) {
            this.checkSum = checkSum;
            return this;
        }

        public Builder exponent(int exponent) {
            this.exponent = exponent;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public PublicKey build() {
            return new PublicKey(this);
        }
    }
}
