/* Stand-in for the maker's Aisino reader library (not served): the terminal side of a transaction: EMV parameters, type, currency,
 * country, capabilities and the working keys. */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class TransactionData {

    private final EmvParamDataExternal emvParamData;
    private final TransactionType transactionType;
    private final String currencyCode;
    private final String currencyExponent;
    private final String countryCode;
    private final String capabilities;
    private final String encryptedPinKey;
    private final String encryptedDataKey;
    private final String encryptedMacKey;

    protected TransactionData(Builder<?> builder) {
        this.emvParamData = builder.emvParamData;
        this.transactionType = builder.transactionType;
        this.currencyCode = builder.currencyCode;
        this.currencyExponent = builder.currencyExponent;
        this.countryCode = builder.countryCode;
        this.capabilities = builder.capabilities;
        this.encryptedPinKey = builder.encryptedPinKey;
        this.encryptedDataKey = builder.encryptedDataKey;
        this.encryptedMacKey = builder.encryptedMacKey;
    }

    public EmvParamDataExternal getEmvParamData() {
        return emvParamData;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyExponent() {
        return currencyExponent;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCapabilities() {
        return capabilities;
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

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        private final EmvParamDataExternal emvParamData;
        private final TransactionType transactionType;
        private String currencyCode;
        private String currencyExponent;
        private String countryCode;
        private String capabilities;
        private String encryptedPinKey;
        private String encryptedDataKey;
        private String encryptedMacKey;

        protected Builder(EmvParamDataExternal emvParamData, TransactionType transactionType) {
            this.emvParamData = emvParamData;
            this.transactionType = transactionType;
        }

        public B setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return (B) this;
        }

        public B setCurrencyExponent(String currencyExponent) {
            this.currencyExponent = currencyExponent;
            return (B) this;
        }

        public B setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return (B) this;
        }

        public B setCapabilities(String capabilities) {
            this.capabilities = capabilities;
            return (B) this;
        }

        public B setEncryptedPinKey(String encryptedPinKey) {
            this.encryptedPinKey = encryptedPinKey;
            return (B) this;
        }

        public B setEncryptedDataKey(String encryptedDataKey) {
            this.encryptedDataKey = encryptedDataKey;
            return (B) this;
        }

        public B setEncryptedMacKey(String encryptedMacKey) {
            this.encryptedMacKey = encryptedMacKey;
            return (B) this;
        }
    }
}
