/* Stand-in for the maker's Spire reader library (not served): a chip application of the ICC configuration file. */
package ru.fenvavo.util.spirelib.firmware.data.icc;

public class IccApplicationIdentifier {

    private final String rid;
    private final String index;

    private IccApplicationIdentifier(Builder builder) {
        this.rid = builder.rid;
        this.index = builder.index;
    }

    public String getRid() {
        return rid;
    }

    public String getIndex() {
        return index;
    }

    public static class Builder {
        private String rid;
        private String index;

        public Builder rid(String rid) {
            this.rid = rid;
            return this;
        }

        public Builder index(String index) {
            this.index = index;
            return this;
        }

        public IccApplicationIdentifier build() {
            return new IccApplicationIdentifier(this);
        }
    }
}
