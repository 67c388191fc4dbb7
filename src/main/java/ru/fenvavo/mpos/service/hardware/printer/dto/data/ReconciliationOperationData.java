/*
 * Immutable record of one reconciliation operation: amounts, card and reference data, date and
 * time strings, currency, merchant and terminal identifiers, and an authorization code. It is
 * built only through its nested Builder. The Builder's constructor demands five values (total
 * amount, card number, currency, operation type and external terminal id), and every other value
 * is set by optional chained setters. build() copies the Builder's current values through the
 * private constructor, so later setter calls do not alter an instance already built.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;

public class ReconciliationOperationData {

    /**
     * Fields are final and have getters only, so an instance is read-only once built. When their
     * setters are never called, the long amounts default to 0, pbtSbt to false, and strings to
     * null.
     */
    private final String checkId;
    private final FiscalPrinterOperationType operationType;
    private final String cardNumber;
    private final String refNumber;
    private final long additionalSumm;
    /**
     * Date and time are kept as separate strings in whatever form the caller gave; nothing here
     * parses or checks them.
     */
    private final String date;
    private final String time;
    private final String cardType;
    private final CurrencyEnum currencyCode;
    private final boolean pbtSbt;
    private final long totalAmount;
    private final long discount;
    private final String externalMerchantId;
    private final String externalTerminalId;
    private final String authorizationCode;
    private final String externalMerchantName;
    private final String externalMerchantAdress;

    /**
     * Private, so instances come only from Builder.build(). The assignment order differs from the
     * declarations, which has no effect because each line reads its own named Builder field.
     */
    private ReconciliationOperationData(Builder builder) {
        this.checkId = builder.checkId;
        this.operationType = builder.operationType;
        this.cardNumber = builder.cardNumber;
        this.refNumber = builder.refNumber;
        this.additionalSumm = builder.additionalSumm;
        this.date = builder.date;
        this.time = builder.time;
        this.cardType = builder.cardType;
        this.currencyCode = builder.currencyCode;
        this.pbtSbt = builder.pbtSbt;
        this.totalAmount = builder.totalAmount;
        this.discount = builder.discount;
        this.externalTerminalId = builder.externalTerminalId;
        this.externalMerchantId = builder.externalMerchantId;
        this.authorizationCode = builder.authorizationCode;
        this.externalMerchantName = builder.externalMerchantName;
        this.externalMerchantAdress = builder.externalMerchantAdress;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getCheckId() {
        return checkId;
    }

    public FiscalPrinterOperationType getOperationType() {
        return operationType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public long getAdditionalSumm() {
        return additionalSumm;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getCardType() {
        return cardType;
    }

    public CurrencyEnum getCurrencyCode() {
        return currencyCode;
    }

    public boolean isPbtSbt() {
        return pbtSbt;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public long getDiscount() {
        return discount;
    }

    public String getExternalMerchantId() {
        return externalMerchantId;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public String getExternalMerchantName() {
        return externalMerchantName;
    }

    public String getExternalMerchantAdress() {
        return externalMerchantAdress;
    }

    public static class Builder {
        /**
         * These five are final and set only by the Builder constructor, so they cannot change once
         * the Builder exists; building with a different total or terminal id needs a new Builder.
         */
        private final FiscalPrinterOperationType operationType;
        private final String cardNumber;
        private final long totalAmount;
        private final CurrencyEnum currencyCode;
        private final String externalTerminalId;
        private String checkId;
        private String refNumber;
        /**
         * Unlike the five values above, these stay settable. A repeated setter call keeps the last
         * value.
         */
        private long additionalSumm;
        private String date;
        private String time;
        private String cardType;
        private boolean pbtSbt;
        private long discount;
        private String externalMerchantId;
        private String externalMerchantName;
        private String externalMerchantAdress;
        private String authorizationCode;

        /**
         * Argument order is total amount, card number, currency, operation type, external terminal
         * id. cardNumber and externalTerminalId are both String, so passing them swapped still
         * compiles. No argument is checked, so nulls pass through to the built object.
         */
        public Builder(long totalAmount, String cardNumber,
                       CurrencyEnum currencyCode, FiscalPrinterOperationType operationType,
                       String externalTerminalId) {
            this.totalAmount = totalAmount;
            this.cardNumber = cardNumber;
            this.currencyCode = currencyCode;
            this.operationType = operationType;
            this.externalTerminalId = externalTerminalId;
        }

        public Builder checkId(String checkId) {
            this.checkId = checkId;
            return this;
        }

        public Builder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        public Builder externalMerchantId(String externalMerchantId) {
            this.externalMerchantId = externalMerchantId;
            return this;
        }

        public Builder externalMerchantName(String externalMerchantName) {
            this.externalMerchantName = externalMerchantName;
            return this;
        }

        public Builder externalMerchantAdress(String externalMerchantAdress) {
            this.externalMerchantAdress = externalMerchantAdress;
            return this;
        }

        public Builder refNumber(String refNumber) {
            this.refNumber = refNumber;
            return this;
        }

        /**
         * Kept apart from totalAmount; nothing here adds the two together.
         */
        public Builder additionalSumm(long additionalSumm) {
            this.additionalSumm = additionalSumm;
            return this;
        }

        public Builder date(String date) {
            this.date = date;
            return this;
        }

        public Builder time(String time) {
            this.time = time;
            return this;
        }

        public Builder cardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder pbtSbt(boolean pbtSbt) {
            this.pbtSbt = pbtSbt;
            return this;
        }

        /**
         * Stored as given: nothing here subtracts it from totalAmount or checks its sign. For
         * example, totalAmount 1000 with discount 100 still reports getTotalAmount() as 1000.
         */
        public Builder discount(long discount) {
            this.discount = discount;
            return this;
        }

        /**
         * Can be called more than once; each call yields a new instance holding the values set so
         * far.
         */
        public ReconciliationOperationData build() {
            return new ReconciliationOperationData(this);
        }
    }

}
