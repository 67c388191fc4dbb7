/* Stand-in for the maker's Spire reader library (not served): amount limits of a contactless application. */
package ru.fenvavo.util.spirelib.firmware.data.contactless;

public class AmountLimit {

    private final long terminalFloorLimit;
    private final long floorLimit;
    private final long cvmRequiredLimit;
    private final long transactionLimit;
    private final long onDeviceCvmTransactionLimit;
    private final boolean allowRefund;
    private final boolean allowSale;

    private AmountLimit(Builder builder) {
        this.terminalFloorLimit = builder.terminalFloorLimit;
        this.floorLimit = builder.floorLimit;
        this.cvmRequiredLimit = builder.cvmRequiredLimit;
        this.transactionLimit = builder.transactionLimit;
        this.onDeviceCvmTransactionLimit = builder.onDeviceCvmTransactionLimit;
        this.allowRefund = builder.allowRefund;
        this.allowSale = builder.allowSale;
    }

    public long getTerminalFloorLimit() {
        return terminalFloorLimit;
    }

    public long getFloorLimit() {
        return floorLimit;
    }

    public long getCvmRequiredLimit() {
        return cvmRequiredLimit;
    }

    public long getTransactionLimit() {
        return transactionLimit;
    }

    public long getOnDeviceCvmTransactionLimit() {
        return onDeviceCvmTransactionLimit;
    }

    public boolean isAllowRefund() {
        return allowRefund;
    }

    public boolean isAllowSale() {
        return allowSale;
    }

    public static class Builder {
        private long terminalFloorLimit;
        private long floorLimit;
        private long cvmRequiredLimit;
        private long transactionLimit;
        private long onDeviceCvmTransactionLimit;
        private boolean allowRefund;
        private boolean allowSale;

        public Builder terminalFloorLimit(long terminalFloorLimit) {
            this.terminalFloorLimit = terminalFloorLimit;
            return this;
        }

        public Builder floorLimit(long floorLimit) {
            this.floorLimit = floorLimit;
            return this;
        }

        public Builder cvmRequiredLimit(long cvmRequiredLimit) {
            this.cvmRequiredLimit = cvmRequiredLimit;
            return this;
        }

        public Builder transactionLimit(long transactionLimit) {
            this.transactionLimit = transactionLimit;
            return this;
        }

        public Builder onDeviceCvmTransactionLimit(long onDeviceCvmTransactionLimit) {
            this.onDeviceCvmTransactionLimit = onDeviceCvmTransactionLimit;
            return this;
        }

        public Builder allowRefund(boolean allowRefund) {
            this.allowRefund = allowRefund;
            return this;
        }

        public Builder allowSale(boolean allowSale) {
            this.allowSale = allowSale;
            return this;
        }

        public AmountLimit build() {
            return new AmountLimit(this);
        }
    }
}
