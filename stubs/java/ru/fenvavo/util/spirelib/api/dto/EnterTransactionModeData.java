/* Stand-in for the maker's Spire reader library (not served): terminal settings and working keys of a transaction. */
package ru.fenvavo.util.spirelib.api.dto;

public class EnterTransactionModeData {

    private final String mPosId;
    private final String terminalCurrencyCode;
    private final String terminalCurrencyExponent;
    private final String terminalCountryCode;
    private final String terminalCapabilities;
    private final String encryptedPinKey;
    private final String encryptedDataKey;
    private final String encryptedMacKey;
    private final String merchantCategoryCode;
    private final String merchantNameAndLocation;

    private EnterTransactionModeData(Builder builder) {
        this.mPosId = builder.mPosId;
        this.terminalCurrencyCode = builder.terminalCurrencyCode;
        this.terminalCurrencyExponent = builder.terminalCurrencyExponent;
        this.terminalCountryCode = builder.terminalCountryCode;
        this.terminalCapabilities = builder.terminalCapabilities;
        this.encryptedPinKey = builder.encryptedPinKey;
        this.encryptedDataKey = builder.encryptedDataKey;
        this.encryptedMacKey = builder.encryptedMacKey;
        this.merchantCategoryCode = builder.merchantCategoryCode;
        this.merchantNameAndLocation = builder.merchantNameAndLocation;
    }

    public String getMPosId() {
        return mPosId;
    }

    public String getTerminalCurrencyCode() {
        return terminalCurrencyCode;
    }

    public String getTerminalCurrencyExponent() {
        return terminalCurrencyExponent;
    }

    public String getTerminalCountryCode() {
        return terminalCountryCode;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getEncryptedPinKey() {
        return encryptedPinKey;
    }

    public String getEncryptedDataKey() {
        return encryptedDataKey;
    }

    public String getEncryptedMacKey() {
        return encryptedMacKey;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public String getMerchantNameAndLocation() {
        return merchantNameAndLocation;
    }

    public static class Builder {
        private String mPosId;
        private String terminalCurrencyCode;
        private String terminalCurrencyExponent;
        private String terminalCountryCode;
        private String terminalCapabilities;
        private String encryptedPinKey;
        private String encryptedDataKey;
        private String encryptedMacKey;
        private String merchantCategoryCode;
        private String merchantNameAndLocation;

        public Builder(String mPosId) {
            this.mPosId = mPosId;
        }

        public Builder terminalCurrencyCode(String terminalCurrencyCode) {
            this.terminalCurrencyCode = terminalCurrencyCode;
            return this;
        }

        public Builder terminalCurrencyExponent(String terminalCurrencyExponent) {
            this.terminalCurrencyExponent = terminalCurrencyExponent;
            return this;
        }

        public Builder terminalCountryCode(String terminalCountryCode) {
            this.terminalCountryCode = terminalCountryCode;
            return this;
        }

        public Builder terminalCapabilities(String terminalCapabilities) {
            this.terminalCapabilities = terminalCapabilities;
            return this;
        }

        public Builder encryptedPinKey(String encryptedPinKey) {
            this.encryptedPinKey = encryptedPinKey;
            return this;
        }

        public Builder encryptedDataKey(String encryptedDataKey) {
            this.encryptedDataKey = encryptedDataKey;
            return this;
        }

        public Builder encryptedMacKey(String encryptedMacKey) {
            this.encryptedMacKey = encryptedMacKey;
            return this;
        }

        public Builder merchantCategoryCode(String merchantCategoryCode) {
            this.merchantCategoryCode = merchantCategoryCode;
            return this;
        }

        public Builder merchantNameAndLocation(String merchantNameAndLocation) {
            this.merchantNameAndLocation = merchantNameAndLocation;
            return this;
        }

        public EnterTransactionModeData build() {
            return new EnterTransactionModeData(this);
        }
    }
}
