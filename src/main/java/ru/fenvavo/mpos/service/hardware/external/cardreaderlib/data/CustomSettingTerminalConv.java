/*
 * Immutable pair of terminal flags built through the nested Builder; both flags are false unless
 * the builder sets them.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

public class CustomSettingTerminalConv {

    private boolean isOfflineMode;

    private boolean isVisaTest23Completed;

    /**
     * Public, so it can also be called directly with a Builder; values are copied once, so
     * changing the builder later does not affect this instance.
     */
    public CustomSettingTerminalConv(Builder builder) {
        isOfflineMode = builder.isOfflineMode;
        isVisaTest23Completed = builder.isVisaTest23Completed;
    }

    public boolean isOfflineMode() {
        return isOfflineMode;
    }

    public boolean isVisaTest23Completed() {
        return isVisaTest23Completed;
    }

    public static class Builder {

        private boolean isOfflineMode = false;

        private boolean isVisaTest23Completed = false;

        /**
         * Each setter returns the builder so calls can be chained before build().
         */
        public Builder setOfflineMode(boolean offlineMode) {
            isOfflineMode = offlineMode;
            return this;
        }

        public Builder setVisaTest23Completed(boolean visaTest23Completed) {
            isVisaTest23Completed = visaTest23Completed;
            return this;
        }

        public CustomSettingTerminalConv build() {
            return new CustomSettingTerminalConv(this);
        }

    }
}
