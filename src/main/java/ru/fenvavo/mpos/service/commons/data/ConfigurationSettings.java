/*
 * Read-only set of four boolean feature flags, assembled step by step through the nested Builder.
 * Each Builder setter stores one flag and returns the same Builder so calls chain, and build
 * copies the current values into a new ConfigurationSettings.
 */
package ru.fenvavo.mpos.service.commons.data;

public class ConfigurationSettings {
    private boolean isUmkaEnabled;
    private boolean offlineReaderMode;
    private boolean isPrinterUsed;
    private boolean isVisaTest23Completed;

    /**
     * Copies the builder's values field by field, so later setter calls on the same Builder do not
     * change an object that is already built.
     */
    private ConfigurationSettings(Builder builder) {
        this.offlineReaderMode = builder.offlineReaderMode;
        this.isPrinterUsed = builder.isPrinterUsed;
        this.isVisaTest23Completed = builder.isVisaTest23Completed;
        this.isUmkaEnabled = builder.isUmkaEnabled;
    }

    public boolean isOfflineReaderMode() {
        return offlineReaderMode;
    }

    public boolean isPrinterUsed() {
        return isPrinterUsed;
    }

    public boolean isVisaTest23Completed() {
        return isVisaTest23Completed;
    }

    public boolean isUmkaEnabled() {
        return isUmkaEnabled;
    }


    /**
     * Every flag starts false, so any flag whose setter is never called is false in the result;
     * one Builder can build several objects with different flags.
     */
    public static class Builder {

        private boolean isUmkaEnabled = false;
        private boolean offlineReaderMode = false;
        private boolean isPrinterUsed = false;
        private boolean isVisaTest23Completed = false;

        public Builder setOfflineReaderMode(boolean offlineReaderMode) {
            this.offlineReaderMode = offlineReaderMode;
            return this;
        }

        public Builder setPrinterUsed(boolean printerUsed) {
            isPrinterUsed = printerUsed;
            return this;
        }

        public Builder setVisaTest23Completed(boolean visaTest23Completed) {
            isVisaTest23Completed = visaTest23Completed;
            return this;
        }

        public Builder setUmkaEnabled(boolean isUmkaEnabled) {
            this.isUmkaEnabled = isUmkaEnabled;
            return this;
        }

        public ConfigurationSettings build() {
            return new ConfigurationSettings(this);
        }

    }
}
