/* Stand-in for the maker's Spire reader library (not served): kernel settings of a contactless application. */
package ru.fenvavo.util.spirelib.firmware.data.contactless;

public class KernelConfiguration {

    private final boolean performZeroAmountCheck;
    private final boolean allowZeroAmount;
    private final boolean performFloorLimitCheck;
    private final boolean performTransactionLimitCheck;
    private final boolean performCvmRequiredLimitCheck;
    private final boolean emvSupported;
    private final boolean msdSupported;
    private final boolean allowPartialMatch;
    private final boolean onDeviceCvmSupported;
    private final boolean masterCardProcessingRequired;
    private final String additionalTags;
    private final String defaultDDOL;
    private final boolean visaPreProcessingRequired;
    private final boolean visaTTQPresent;
    private final boolean rebootAfterGPO;
    private final String terminalCapabilities;
    private final String terminalCapabilitiesNoCvm;
    private final String additionalTerminalCapabilities;
    private final String emvApplicationVersionList;
    private final String msdApplicationVersionList;
    private final String terminalActionCodeOnline;
    private final String terminalActionCodeDefault;
    private final String terminalActionCodeDenial;
    private final String defaultTDOL;
    private final String defaultUDOL;
    private final String priorityIndicator;
    private final String terminalTransactionQualifier;
    private final String terminalTransactionQualifierRefund;
    private final String terminalTransactionQualifierCashback;
    private final String terminalTransactionQualifierCash;

    private KernelConfiguration(Builder builder) {
        this.performZeroAmountCheck = builder.performZeroAmountCheck;
        this.allowZeroAmount = builder.allowZeroAmount;
        this.performFloorLimitCheck = builder.performFloorLimitCheck;
        this.performTransactionLimitCheck = builder.performTransactionLimitCheck;
        this.performCvmRequiredLimitCheck = builder.performCvmRequiredLimitCheck;
        this.emvSupported = builder.emvSupported;
        this.msdSupported = builder.msdSupported;
        this.allowPartialMatch = builder.allowPartialMatch;
        this.onDeviceCvmSupported = builder.onDeviceCvmSupported;
        this.masterCardProcessingRequired = builder.masterCardProcessingRequired;
        this.additionalTags = builder.additionalTags;
        this.defaultDDOL = builder.defaultDDOL;
        this.visaPreProcessingRequired = builder.visaPreProcessingRequired;
        this.visaTTQPresent = builder.visaTTQPresent;
        this.rebootAfterGPO = builder.rebootAfterGPO;
        this.terminalCapabilities = builder.terminalCapabilities;
        this.terminalCapabilitiesNoCvm = builder.terminalCapabilitiesNoCvm;
        this.additionalTerminalCapabilities = builder.additionalTerminalCapabilities;
        this.emvApplicationVersionList = builder.emvApplicationVersionList;
        this.msdApplicationVersionList = builder.msdApplicationVersionList;
        this.terminalActionCodeOnline = builder.terminalActionCodeOnline;
        this.terminalActionCodeDefault = builder.terminalActionCodeDefault;
        this.terminalActionCodeDenial = builder.terminalActionCodeDenial;
        this.defaultTDOL = builder.defaultTDOL;
        this.defaultUDOL = builder.defaultUDOL;
        this.priorityIndicator = builder.priorityIndicator;
        this.terminalTransactionQualifier = builder.terminalTransactionQualifier;
        this.terminalTransactionQualifierRefund = builder.terminalTransactionQualifierRefund;
        this.terminalTransactionQualifierCashback = builder.terminalTransactionQualifierCashback;
        this.terminalTransactionQualifierCash = builder.terminalTransactionQualifierCash;
    }

    public boolean isPerformZeroAmountCheck() {
        return performZeroAmountCheck;
    }

    public boolean isAllowZeroAmount() {
        return allowZeroAmount;
    }

    public boolean isPerformFloorLimitCheck() {
        return performFloorLimitCheck;
    }

    public boolean isPerformTransactionLimitCheck() {
        return performTransactionLimitCheck;
    }

    public boolean isPerformCvmRequiredLimitCheck() {
        return performCvmRequiredLimitCheck;
    }

    public boolean isEmvSupported() {
        return emvSupported;
    }

    public boolean isMsdSupported() {
        return msdSupported;
    }

    public boolean isAllowPartialMatch() {
        return allowPartialMatch;
    }

    public boolean isOnDeviceCvmSupported() {
        return onDeviceCvmSupported;
    }

    public boolean isMasterCardProcessingRequired() {
        return masterCardProcessingRequired;
    }

    public String getAdditionalTags() {
        return additionalTags;
    }

    public String getDefaultDDOL() {
        return defaultDDOL;
    }

    public boolean isVisaPreProcessingRequired() {
        return visaPreProcessingRequired;
    }

    public boolean isVisaTTQPresent() {
        return visaTTQPresent;
    }

    public boolean isRebootAfterGPO() {
        return rebootAfterGPO;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getTerminalCapabilitiesNoCvm() {
        return terminalCapabilitiesNoCvm;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public String getEmvApplicationVersionList() {
        return emvApplicationVersionList;
    }

    public String getMsdApplicationVersionList() {
        return msdApplicationVersionList;
    }

    public String getTerminalActionCodeOnline() {
        return terminalActionCodeOnline;
    }

    public String getTerminalActionCodeDefault() {
        return terminalActionCodeDefault;
    }

    public String getTerminalActionCodeDenial() {
        return terminalActionCodeDenial;
    }

    public String getDefaultTDOL() {
        return defaultTDOL;
    }

    public String getDefaultUDOL() {
        return defaultUDOL;
    }

    public String getPriorityIndicator() {
        return priorityIndicator;
    }

    public String getTerminalTransactionQualifier() {
        return terminalTransactionQualifier;
    }

    public String getTerminalTransactionQualifierRefund() {
        return terminalTransactionQualifierRefund;
    }

    public String getTerminalTransactionQualifierCashback() {
        return terminalTransactionQualifierCashback;
    }

    public String getTerminalTransactionQualifierCash() {
        return terminalTransactionQualifierCash;
    }

    public static class Builder {
        private boolean performZeroAmountCheck;
        private boolean allowZeroAmount;
        private boolean performFloorLimitCheck;
        private boolean performTransactionLimitCheck;
        private boolean performCvmRequiredLimitCheck;
        private boolean emvSupported;
        private boolean msdSupported;
        private boolean allowPartialMatch;
        private boolean onDeviceCvmSupported;
        private boolean masterCardProcessingRequired;
        private String additionalTags;
        private String defaultDDOL;
        private boolean visaPreProcessingRequired;
        private boolean visaTTQPresent;
        private boolean rebootAfterGPO;
        private String terminalCapabilities;
        private String terminalCapabilitiesNoCvm;
        private String additionalTerminalCapabilities;
        private String emvApplicationVersionList;
        private String msdApplicationVersionList;
        private String terminalActionCodeOnline;
        private String terminalActionCodeDefault;
        private String terminalActionCodeDenial;
        private String defaultTDOL;
        private String defaultUDOL;
        private String priorityIndicator;
        private String terminalTransactionQualifier;
        private String terminalTransactionQualifierRefund;
        private String terminalTransactionQualifierCashback;
        private String terminalTransactionQualifierCash;

        public Builder performZeroAmountCheck(boolean performZeroAmountCheck) {
            this.performZeroAmountCheck = performZeroAmountCheck;
            return this;
        }

        public Builder allowZeroAmount(boolean allowZeroAmount) {
            this.allowZeroAmount = allowZeroAmount;
            return this;
        }

        public Builder performFloorLimitCheck(boolean performFloorLimitCheck) {
            this.performFloorLimitCheck = performFloorLimitCheck;
            return this;
        }

        public Builder performTransactionLimitCheck(boolean performTransactionLimitCheck) {
            this.performTransactionLimitCheck = performTransactionLimitCheck;
            return this;
        }

        public Builder performCvmRequiredLimitCheck(boolean performCvmRequiredLimitCheck) {
            this.performCvmRequiredLimitCheck = performCvmRequiredLimitCheck;
            return this;
        }

        public Builder emvSupported(boolean emvSupported) {
            this.emvSupported = emvSupported;
            return this;
        }

        public Builder msdSupported(boolean msdSupported) {
            this.msdSupported = msdSupported;
            return this;
        }

        public Builder allowPartialMatch(boolean allowPartialMatch) {
            this.allowPartialMatch = allowPartialMatch;
            return this;
        }

        public Builder onDeviceCvmSupported(boolean onDeviceCvmSupported) {
            this.onDeviceCvmSupported = onDeviceCvmSupported;
            return this;
        }

        public Builder masterCardProcessingRequired(boolean masterCardProcessingRequired) {
            this.masterCardProcessingRequired = masterCardProcessingRequired;
            return this;
        }

        public Builder additionalTags(String additionalTags) {
            this.additionalTags = additionalTags;
            return this;
        }

        public Builder defaultDDOL(String defaultDDOL) {
            this.defaultDDOL = defaultDDOL;
            return this;
        }

        public Builder visaPreProcessingRequired(boolean visaPreProcessingRequired) {
            this.visaPreProcessingRequired = visaPreProcessingRequired;
            return this;
        }

        public Builder visaTTQPresent(boolean visaTTQPresent) {
            this.visaTTQPresent = visaTTQPresent;
            return this;
        }

        public Builder rebootAfterGPO(boolean rebootAfterGPO) {
            this.rebootAfterGPO = rebootAfterGPO;
            return this;
        }

        public Builder terminalCapabilities(String terminalCapabilities) {
            this.terminalCapabilities = terminalCapabilities;
            return this;
        }

        public Builder terminalCapabilitiesNoCvm(String terminalCapabilitiesNoCvm) {
            this.terminalCapabilitiesNoCvm = terminalCapabilitiesNoCvm;
            return this;
        }

        public Builder additionalTerminalCapabilities(String additionalTerminalCapabilities) {
            this.additionalTerminalCapabilities = additionalTerminalCapabilities;
            return this;
        }

        public Builder emvApplicationVersionList(String emvApplicationVersionList) {
            this.emvApplicationVersionList = emvApplicationVersionList;
            return this;
        }

        public Builder msdApplicationVersionList(String msdApplicationVersionList) {
            this.msdApplicationVersionList = msdApplicationVersionList;
            return this;
        }

        public Builder terminalActionCodeOnline(String terminalActionCodeOnline) {
            this.terminalActionCodeOnline = terminalActionCodeOnline;
            return this;
        }

        public Builder terminalActionCodeDefault(String terminalActionCodeDefault) {
            this.terminalActionCodeDefault = terminalActionCodeDefault;
            return this;
        }

        public Builder terminalActionCodeDenial(String terminalActionCodeDenial) {
            this.terminalActionCodeDenial = terminalActionCodeDenial;
            return this;
        }

        public Builder defaultTDOL(String defaultTDOL) {
            this.defaultTDOL = defaultTDOL;
            return this;
        }

        public Builder defaultUDOL(String defaultUDOL) {
            this.defaultUDOL = defaultUDOL;
            return this;
        }

        public Builder priorityIndicator(String priorityIndicator) {
            this.priorityIndicator = priorityIndicator;
            return this;
        }

        public Builder terminalTransactionQualifier(String terminalTransactionQualifier) {
            this.terminalTransactionQualifier = terminalTransactionQualifier;
            return this;
        }

        public Builder terminalTransactionQualifierRefund(String terminalTransactionQualifierRefund) {
            this.terminalTransactionQualifierRefund = terminalTransactionQualifierRefund;
            return this;
        }

        public Builder terminalTransactionQualifierCashback(String terminalTransactionQualifierCashback) {
            this.terminalTransactionQualifierCashback = terminalTransactionQualifierCashback;
            return this;
        }

        public Builder terminalTransactionQualifierCash(String terminalTransactionQualifierCash) {
            this.terminalTransactionQualifierCash = terminalTransactionQualifierCash;
            return this;
        }

        public KernelConfiguration build() {
            return new KernelConfiguration(this);
        }
    }
}
