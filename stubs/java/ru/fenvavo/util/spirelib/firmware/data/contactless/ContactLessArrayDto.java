/* Stand-in for the maker's Spire reader library (not served): the contactless configuration file. */
package ru.fenvavo.util.spirelib.firmware.data.contactless;

public class ContactLessArrayDto extends ru.fenvavo.util.spirelib.firmware.data.BaseDto {

    private final java.util.List<ContactLessDto> array;

    private ContactLessArrayDto(Builder builder) {
        this.array = builder.array;
    }

    public java.util.List<ContactLessDto> getArray() {
        return array;
    }

    public static class Builder {
        private java.util.List<ContactLessDto> array;

        public Builder setArray(java.util.List<ContactLessDto> array) {
            this.array = array;
            return this;
        }

        public ContactLessArrayDto build() {
            return new ContactLessArrayDto(this);
        }
    }
}
