/*
 * Holds the merchant, terminal, card, receipt, shift and transaction details used as fiscal
 * printer settings, as one immutable object. A Builder with set-prefixed chained setters collects
 * the values, and build() passes the Builder to the constructor, which copies every field. No
 * value is required or checked: any setter not called leaves its field null, so a reader gets null
 * rather than an empty string for a missing value.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.objects.ExternalVerificationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionStatus;

public class SettingsPrinterFiscalData {

    /**
     * Apart from externalVerificationType, transactionStatus and transactionDate, every value is
     * held as a String, including codes and numbers. No numeric formatting or range check happens
     * here, so whatever text the caller supplies is what the getters return.
     */
    private final String hostResultCode;
    /**
     * Currency here is a String, while ReconciliationOperationData uses CurrencyEnum, so moving a
     * value between the two needs a conversion that this class does not do.
     */
    private final String currencyCode;
    private final String merchantName;
    private final String merchantAddress;
    private final String merchantId;
    private final String merchantInn;
    private final String merchantPhone;
    private final String terminalCapabilities;
    private final String terminalVerificationResults;
    private final String transactionStatusInformation;
    private final String rrn;
    private final String applicationId;
    private final String terminalNumber;
    private final String typeCard;
    private final String pan;
    private final String cardHolderName;
    private final String authCode;
    private final ExternalVerificationType externalVerificationType;
    private final String nameCashier;

    private final String numberReceipt;
    private final String taxRate;
    private final String registerNumberKKT;
    private final String factoryNumberKKT;
    private final String formOfTaxation;
    private final String numberShift;
    private final String settlementAndCheckNumberForShift;
    private final TransactionStatus transactionStatus;
    /**
     * java.util.Date is mutable and the reference is kept as given. Changing the Date passed to
     * setTransactionDate, or the one returned by getTransactionDate, changes what this object
     * reports.
     */
    private final Date transactionDate;

    /**
     * Declared apart from the others but handled the same way: set by setApplicationLabel and
     * copied in the constructor.
     */
    private final String applicationLabel;

    /**
     * Public and takes the whole Builder. Every final field must be assigned here or the class
     * will not compile, so adding a value needs a field, a Builder field, a setter and an
     * assignment line. Values are read at this moment, so later Builder setters do not touch this
     * instance.
     */
    public SettingsPrinterFiscalData(Builder builder) {
        this.currencyCode = builder.currencyCode;
        this.merchantName = builder.merchantName;
        this.merchantAddress = builder.merchantAddress;
        this.terminalNumber = builder.terminalNumber;
        this.typeCard = builder.typeCard;
        this.pan = builder.pan;
        this.cardHolderName = builder.cardHolderName;
        this.authCode = builder.authCode;
        this.merchantId = builder.merchantId;
        this.merchantInn = builder.merchantInn;
        this.merchantPhone = builder.merchantPhone;
        this.rrn = builder.rrn;
        this.applicationId = builder.applicationId;
        this.externalVerificationType = builder.externalVerificationType;
        this.nameCashier = builder.nameCashier;
        this.taxRate = builder.taxRate;
        this.registerNumberKKT = builder.registerNumberKKT;
        this.factoryNumberKKT = builder.factoryNumberKKT;
        this.formOfTaxation = builder.formOfTaxation;
        this.numberShift = builder.numberShift;
        this.settlementAndCheckNumberForShift = builder.settlementAndCheckNumberForShift;
        this.terminalCapabilities = builder.terminalCapabilities;
        this.terminalVerificationResults = builder.terminalVerificationResults;
        this.transactionStatusInformation = builder.transactionStatusInformation;
        this.hostResultCode = builder.hostResultCode;
        this.transactionStatus = builder.transactionStatus;
        this.transactionDate = builder.transactionDate;
        this.numberReceipt = builder.numberReceipt;
        this.applicationLabel = builder.applicationLabel;
    }

    /**
     * Getters return the stored values directly, with no defaults or formatting, so a value that
     * was never set comes back as null.
     */
    public String getApplicationLabel() {
        return applicationLabel;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantInn() {
        return merchantInn;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getTerminalVerificationResults() {
        return terminalVerificationResults;
    }

    public String getTransactionStatusInformation() {
        return transactionStatusInformation;
    }

    public String getRrn() {
        return rrn;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public String getTypeCard() {
        return typeCard;
    }

    public String getPan() {
        return pan;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public ExternalVerificationType getExternalVerificationType() {
        return externalVerificationType;
    }

    public String getNameCashier() {
        return nameCashier;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public String getRegisterNumberKKT() {
        return registerNumberKKT;
    }

    public String getFactoryNumberKKT() {
        return factoryNumberKKT;
    }

    public String getFormOfTaxation() {
        return formOfTaxation;
    }

    public String getNumberShift() {
        return numberShift;
    }

    public String getSettlementAndCheckNumberForShift() {
        return settlementAndCheckNumberForShift;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that modifies it also alters this
     * object's state.
     */
    public Date getTransactionDate() {
        return transactionDate;
    }

    public String getNumberReceipt() {
        return numberReceipt;
    }

    /**
     * Fields mirror the outer class one to one and start as null. The Builder can be reused, and
     * each build() gives a new instance holding the values set so far.
     */
    public static class Builder {
        private String currencyCode;
        private String merchantName;
        private String merchantAddress;
        private String merchantId;
        private String merchantInn;
        private String merchantPhone;
        private String terminalCapabilities;
        private String terminalVerificationResults;
        private String transactionStatusInformation;
        private String rrn;
        private String applicationId;
        private String terminalNumber;
        private String typeCard;
        private String pan;
        private String cardHolderName;
        private String authCode;
        private String hostResultCode;
        private ExternalVerificationType externalVerificationType;
        private String nameCashier;

        private String taxRate;
        private String registerNumberKKT;
        private String factoryNumberKKT;
        private String formOfTaxation;
        private String numberShift;
        private String settlementAndCheckNumberForShift;
        private TransactionStatus transactionStatus;
        private Date transactionDate;
        private String numberReceipt;

        private String applicationLabel;

        /**
         * Each setter stores its argument as given and returns this for chaining. A repeated call
         * replaces the earlier value, so the last call before build() is the one that counts.
         */
        public Builder setApplicationLabel(String applicationLabel) {
            this.applicationLabel = applicationLabel;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
            return this;
        }

        public Builder setMerchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public Builder setMerchantAddress(String merchantAddress) {
            this.merchantAddress = merchantAddress;
            return this;
        }

        public Builder setMerchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder setMerchantInn(String merchantInn) {
            this.merchantInn = merchantInn;
            return this;
        }

        public Builder setMerchantPhone(String merchantPhone) {
            this.merchantPhone = merchantPhone;
            return this;
        }

        public Builder setTerminalCapabilities(String terminalCapabilities) {
            this.terminalCapabilities = terminalCapabilities;
            return this;
        }

        public Builder setTerminalVerificationResults(String terminalVerificationResults) {
            this.terminalVerificationResults = terminalVerificationResults;
            return this;
        }

        public Builder setTransactionStatusInformation(String transactionStatusInformation) {
            this.transactionStatusInformation = transactionStatusInformation;
            return this;
        }

        public Builder setRrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setTerminalNumber(String terminalNumber) {
            this.terminalNumber = terminalNumber;
            return this;
        }

        public Builder setTypeCard(String typeCard) {
            this.typeCard = typeCard;
            return this;
        }

        public Builder setPan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder setCardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public Builder setAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        /**
         * Stored as text with no check, so a value such as "00" keeps its leading zero, which an
         * int field would lose.
         */
        public Builder setHostResultCode(String hostResultCode) {
            this.hostResultCode = hostResultCode;
            return this;
        }

        public Builder setExternalVerificationType(ExternalVerificationType externalVerificationType) {
            this.externalVerificationType = externalVerificationType;
            return this;
        }

        public Builder setNameCashier(String nameCashier) {
            this.nameCashier = nameCashier;
            return this;
        }

        public Builder setTaxRate(String taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        public Builder setRegisterNumberKKT(String registerNumberKKT) {
            this.registerNumberKKT = registerNumberKKT;
            return this;
        }

        public Builder setFactoryNumberKKT(String factoryNumberKKT) {
            this.factoryNumberKKT = factoryNumberKKT;
            return this;
        }

        public Builder setFormOfTaxation(String formOfTaxation) {
            this.formOfTaxation = formOfTaxation;
            return this;
        }

        public Builder setNumberShift(String numberShift) {
            this.numberShift = numberShift;
            return this;
        }

        public Builder setSettlementAndCheckNumberForShift(String settlementAndCheckNumberForShift) {
            this.settlementAndCheckNumberForShift = settlementAndCheckNumberForShift;
            return this;
        }

        /**
         * Null unless set; nothing here derives it from hostResultCode or from any other field.
         */
        public Builder setTransactionStatus(TransactionStatus transactionStatus) {
            this.transactionStatus = transactionStatus;
            return this;
        }

        /**
         * Keeps the caller's Date reference, so later changes to that Date by the caller show up
         * in every instance built from this Builder.
         */
        public Builder setTransactionDate(Date transactionDate) {
            this.transactionDate = transactionDate;
            return this;
        }


        public Builder setNumberReceipt(String numberReceipt) {
            this.numberReceipt = numberReceipt;
            return this;
        }


        /**
         * Each call creates a separate instance, but any Date passed in is shared among all of
         * them.
         */
        public SettingsPrinterFiscalData build() {
            return new SettingsPrinterFiscalData(this);
        }
    }
}
