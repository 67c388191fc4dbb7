/* Stand-in for the maker's Spire reader library (not served): one application of the contactless configuration file. */
package ru.fenvavo.util.spirelib.firmware.data.contactless;

public class ContactLessDto {

    private final String rid;
    private final String index;
    private final AmountLimit amountLimit;
    private final ContactlessIdPaymentSystem contactlessIdPaymentSystem;
    private final DynamicLimit dynamicLimit;
    private final KernelConfiguration kernelConfiguration;

    private ContactLessDto(Builder builder) {
        this.rid = builder.rid;
        this.index = builder.index;
        this.amountLimit = builder.amountLimit;
        this.contactlessIdPaymentSystem = builder.contactlessIdPaymentSystem;
        this.dynamicLimit = builder.dynamicLimit;
        this.kernelConfiguration = builder.kernelConfiguration;
    }

    public String getRid() {
        return rid;
    }

    public String getIndex() {
        return index;
    }

    public AmountLimit getAmountLimit() {
        return amountLimit;
    }

    public ContactlessIdPaymentSystem getContactlessIdPaymentSystem() {
        return contactlessIdPaymentSystem;
    }

    public DynamicLimit getDynamicLimit() {
        return dynamicLimit;
    }

    public KernelConfiguration getKernelConfiguration() {
        return kernelConfiguration;
    }

    public static class Builder {
        private String rid;
        private String index;
        private AmountLimit amountLimit;
        private ContactlessIdPaymentSystem contactlessIdPaymentSystem;
        private DynamicLimit dynamicLimit;
        private KernelConfiguration kernelConfiguration;

        public Builder setRid(String rid) {
            this.rid = rid;
            return this;
        }

        public Builder setIndex(String index) {
            this.index = index;
            return this;
        }

        public Builder setAmountLimit(AmountLimit amountLimit) {
            this.amountLimit = amountLimit;
            return this;
        }

        public Builder setContactlessIdPaymentSystem(ContactlessIdPaymentSystem contactlessIdPaymentSystem) {
            this.contactlessIdPaymentSystem = contactlessIdPaymentSystem;
            return this;
        }

        public Builder setDynamicLimit(DynamicLimit dynamicLimit) {
            this.dynamicLimit = dynamicLimit;
            return this;
        }

        public Builder setKernelConfiguration(KernelConfiguration kernelConfiguration) {
            this.kernelConfiguration = kernelConfiguration;
            return this;
        }

        public ContactLessDto build() {
            return new ContactLessDto(this);
        }
    }
}
