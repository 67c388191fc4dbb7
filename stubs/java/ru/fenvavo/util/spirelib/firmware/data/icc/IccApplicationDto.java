/* Stand-in for the maker's Spire reader library (not served): the ICC application configuration file. */
package ru.fenvavo.util.spirelib.firmware.data.icc;

public class IccApplicationDto extends ru.fenvavo.util.spirelib.firmware.data.BaseDto {

    private final java.util.List<IccApplicationIdentifier> list;

    private IccApplicationDto(Builder builder) {
        this.list = builder.list;
    }

    public java.util.List<IccApplicationIdentifier> getList() {
        return list;
    }

    public static class Builder {
        private java.util.List<IccApplicationIdentifier> list;

        public Builder list(java.util.List<IccApplicationIdentifier> list) {
            this.list = list;
            return this;
        }

        public IccApplicationDto build() {
            return new IccApplicationDto(this);
        }
    }
}
