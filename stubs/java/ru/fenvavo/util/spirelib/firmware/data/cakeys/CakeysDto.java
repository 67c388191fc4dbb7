/* Stand-in for the maker's Spire reader library (not served): the CA key configuration file. */
package ru.fenvavo.util.spirelib.firmware.data.cakeys;

public class CakeysDto extends ru.fenvavo.util.spirelib.firmware.data.BaseDto {

    private final java.util.List<PublicKey> keys;

    private CakeysDto(Builder builder) {
        this.keys = builder.keys;
    }

    public java.util.List<PublicKey> getKeys() {
        return keys;
    }

    public static class Builder {
        private java.util.List<PublicKey> keys;

        public Builder keys(java.util.List<PublicKey> keys) {
            this.keys = keys;
            return this;
        }

        public CakeysDto build() {
            return new CakeysDto(this);
        }
    }
}
