/* Stand-in for the maker's Spire reader library (not served): the terminal data for the chip application the reader selected. */
package ru.fenvavo.util.spirelib.api.dto;

public class ApplicationAndTransactionData {

    private final String terminalActionCodeDefault;
    private final String terminalActionCodeDenial;
    private final String terminalActionCodeOnline;
    private final boolean forceOfflineSupplied;
    private final boolean forceOnline;
    private final String floorLimit;
    private final String applicationVersionNumber;

    private ApplicationAndTransactionData(Builder builder) {
        this.terminalActionCodeDefault = builder.terminalActionCodeDefault;
        this.terminalActionCodeDenial = builder.terminalActionCodeDenial;
        this.terminalActionCodeOnline = builder.terminalActionCodeOnline;
        this.forceOfflineSupplied = builder.forceOfflineSupplied;
        this.forceOnline = builder.forceOnline;
        this.floorLimit = builder.floorLimit;
        this.applicationVersionNumber = builder.applicationVersionNumber;
    }

    public String getTerminalActionCodeDefault() {
        return terminalActionCodeDefault;
    }

    public String getTerminalActionCodeDenial() {
        return terminalActionCodeDenial;
    }

    public String getTerminalActionCodeOnline() {
        return terminalActionCodeOnline;
    }

    public boolean isForceOfflineSupplied() {
        return forceOfflineSupplied;
    }

    public boolean isForceOnline() {
        return forceOnline;
    }

    public String getFloorLimit() {
        return floorLimit;
    }

    public String getApplicationVersionNumber() {
        return applicationVersionNumber;
    }

    public static class Builder {
        private String terminalActionCodeDefault;
        private String terminalActionCodeDenial;
        private String terminalActionCodeOnline;
        private boolean forceOfflineSupplied;
        private boolean forceOnline;
        private String floorLimit;
        private String applicationVersionNumber;

        public Builder(String terminalActionCodeDefault, String terminalActionCodeDenial, String terminalActionCodeOnline, boolean forceOfflineSupplied) {
            this.terminalActionCodeDefault = terminalActionCodeDefault;
            this.terminalActionCodeDenial = terminalActionCodeDenial;
            this.terminalActionCodeOnline = terminalActionCodeOnline;
            this.forceOfflineSupplied = forceOfflineSupplied;
        }

        public Builder forceOnline(boolean forceOnline) {
            this.forceOnline = forceOnline;
            return this;
        }

        public Builder floorLimit(String floorLimit) {
            this.floorLimit = floorLimit;
            return this;
        }

        public Builder applicationVersionNumber(String applicationVersionNumber) {
            this.applicationVersionNumber = applicationVersionNumber;
            return this;
        }

        public ApplicationAndTransactionData build() {
            return new ApplicationAndTransactionData(this);
        }
    }
}
