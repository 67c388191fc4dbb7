/* Stand-in for the built-in printer library of the A90 terminal (vendor library, not served). */
package ru.fenvavo.aisinoprinterlib.dto;

import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.aisinoprinterlib.enums.PrinterOperationType;

/** One card operation of a reconciliation; sums in kopecks. */
public class ReconciliationOperationData {

    private final long totalAmount;
    private final String cardNumber;
    private final CurrencyCode currencyCode;
    private final PrinterOperationType operationType;
    private final String externalTerminalId;
    private final String cardType;
    private final long additionalSumm;
    private final String checkId;
    private final String date;
    private final long discount;
    private final boolean pbtSbt;
    private final String refNumber;
    private final String time;
    private final String externalMerchantId;
    private final String authorizationCode;
    private final String externalMerchantName;
    private final String externalMerchantAdress;

    private ReconciliationOperationData(Builder builder) {
        totalAmount = builder.totalAmount;
        cardNumber = builder.cardNumber;
        currencyCode = builder.currencyCode;
        operationType = builder.operationType;
        externalTerminalId = builder.externalTerminalId;
        cardType = builder.cardType;
        additionalSumm = builder.additionalSumm;
        checkId = builder.checkId;
        date = builder.date;
        discount = builder.discount;
        pbtSbt = builder.pbtSbt;
        refNumber = builder.refNumber;
        time = builder.time;
        externalMerchantId = builder.externalMerchantId;
        authorizationCode = builder.authorizationCode;
        externalMerchantName = builder.externalMerchantName;
        externalMerchantAdress = builder.externalMerchantAdress;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public PrinterOperationType getOperationType() {
        return operationType;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getDate() {
        return date;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public String getTime() {
        return time;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public static class Builder {

        private final long totalAmount;
        private final String cardNumber;
        private final CurrencyCode currencyCode;
        private final PrinterOperationType operationType;
        private final String externalTerminalId;
        private String cardType;
        private long additionalSumm;
        private String checkId;
        private String date;
        private long discount;
        private boolean pbtSbt;
        private String refNumber;
        private String time;
        private String externalMerchantId;
        private String authorizationCode;
        private String externalMerchantName;
        private String externalMerchantAdress;

        public Builder(long totalAmount, String cardNumber, CurrencyCode currencyCode, PrinterOperationType operationType, String externalTerminalId) {
            this.totalAmount = totalAmount;
            this.cardNumber = cardNumber;
            this.currencyCode = currencyCode;
            this.operationType = operationType;
            this.externalTerminalId = externalTerminalId;
        }

        public Builder cardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder additionalSumm(long additionalSumm) {
            this.additionalSumm = additionalSumm;
            return this;
        }

        public Builder checkId(String checkId) {
            this.checkId = checkId;
            return this;
        }

        public Builder date(String date) {
            this.date = date;
            return this;
        }

        public Builder discount(long discount) {
            this.discount = discount;
            return this;
        }

        public Builder pbtSbt(boolean pbtSbt) {
            this.pbtSbt = pbtSbt;
            return this;
        }

        public Builder refNumber(String refNumber) {
            this.refNumber = refNumber;
            return this;
        }

        public Builder time(String time) {
            this.time = time;
            return this;
        }

        public Builder externalMerchantId(String externalMerchantId) {
            this.externalMerchantId = externalMerchantId;
            return this;
        }

        public Builder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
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

        public ReconciliationOperationData build() {
            return new ReconciliationOperationData(this);
        }
    }
}
