/*
 * Mutable holder for one transaction's details: type, amount, currency and date, card and card
 * application data, host results, terminal and firm details, receipt and fiscal state, and
 * processing flags. Fields start empty and are filled by plain setters that do no validation, then
 * read back by getters; getCardHolderName is the only getter that changes a value on the way out.
 * Two setters return this so they can be chained, while the rest return void. Boxed Boolean and
 * Integer fields stay null until set, and cardMethod is volatile, so a write on one thread is seen
 * by reads on another.
 */
package ru.fenvavo.mpos.service.transactions.data;

import java.util.Date;

import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class TransactionData {

    private TransactionTypeConv transactionType;
    /**
     * Primitive long, so an unset amount reads as 0; it is stored and returned exactly as given,
     * with no scaling.
     */
    private long transactionAmount;
    /**
     * Set independently of transactionAmount; nothing here ties the two together.
     */
    private Currency transactionCurrency;
    /**
     * The setter stores and the getter returns the same Date object, so a caller that mutates it
     * changes this transaction's date too.
     */
    private Date transactionDate;
    private String cardNumber;
    private String cardExpiryDate;
    private String cardPaymentSystemType;
    private String cardHolderName;
    private String applicationId;
    private String applicationLabel;
    private String rrn;
    private String authorizationCode;
    private String transactionStatusInformation;
    private String terminalCapabilities;
    private String terminalVerificationResults;
    private String transactionGeoLocation;
    private String terminalId;
    private String terminalName;
    private String firmId;
    private String firmTitle;
    private String firmLegalName;
    private String firmAddress;
    private String firmPhone;
    private String firmWeb;
    private String signature;
    private String hostResultCode;
    /**
     * The same PIDataType enum that PIData derives from a payment type and a host flag; here it is
     * only stored.
     */
    private PIDataType piDataType;
    private String formUrl;
    private VerificationType verificationType;
    /**
     * Stays null until setRestartNeeded is called and is read through getRestartNeeded.
     */
    private Boolean isRestartNeeded;
    private Integer transactionNumber;
    private Integer operationalDayNumber;
    /**
     * Integer kept separately from the String terminalId; the two are stored as given and are not
     * linked.
     */
    private Integer mobileTerminalId;
    /**
     * A String here, while PiDataTrn parses ReceiptNumber as a long, so values moved between them
     * need converting.
     */
    private String receiptNumber;
    private String firmInn;
    private String terminalReceipt;
    /**
     * Has three states: null when never set, and true or false afterwards.
     */
    private Boolean fiscalCheckPrinted;
    private TransactionMoneyInteractionType moneyInteractionType;
    private Boolean isExternalReversalOfLastOperation;
    /**
     * Primitive with an explicit false, so unlike the Boolean flags it is never null.
     */
    private boolean skipCompleteTransaction = false;


    private String terminalExternalId;
    private String firmExternalId;

    private String countryCode;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    private Boolean onlyContactOperation;

    /**
     * volatile makes each single read or write visible across threads, but a read followed by a
     * write is not atomic.
     */
    private volatile CardTransTypeConv cardMethod;


    private String merchantCategoryCode;
    private String merchantNameAndLocation;


    /**
     * Reads the volatile field, so it sees the latest setCardMethod call from any thread.
     */
    public CardTransTypeConv getCardMethod() {
        return cardMethod;
    }

    public void setCardMethod(CardTransTypeConv cardMethod) {
        this.cardMethod = cardMethod;
    }

    /**
     * Returns the boxed value, so if (data.getRestartNeeded()) throws NullPointerException when
     * the flag was never set.
     */
    public Boolean getRestartNeeded() {
        return isRestartNeeded;
    }

    public void setRestartNeeded(Boolean isRestartNeeded) {
        this.isRestartNeeded = isRestartNeeded;
    }

    public PIDataType getPiDataType() {
        return piDataType;
    }

    public void setPiDataType(PIDataType piDataType) {
        this.piDataType = piDataType;
    }

    public String getFormUrl() {
        return formUrl;
    }

    public void setFormUrl(String formUrl) {
        this.formUrl = formUrl;
    }

    /**
     * Accepts null and overwrites any earlier type; nothing here checks it against the amount or
     * card fields.
     */
    public void setTransactionType(TransactionTypeConv transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransactionAmount(long transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionCurrency(Currency transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardExpiryDate(String cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }

    public void setCardPaymentSystemType(String cardPaymentSystemType) {
        this.cardPaymentSystemType = cardPaymentSystemType;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    /**
     * The parameter's capital T keeps it distinct from the field, which is why the assignment
     * needs no this.
     */
    public void setTerminalCapabilities(String TerminalCapabilities) {
        terminalCapabilities = TerminalCapabilities;
    }

    public String getTerminalVerificationResults() {
        return terminalVerificationResults;
    }

    public void setTerminalVerificationResults(String TerminalVerificationResults) {
        terminalVerificationResults = TerminalVerificationResults;
    }

    public String getTransactionStatusInformation() {
        return transactionStatusInformation;
    }

    public void setTransactionStatusInformation(String TransactionStatusInformation) {
        transactionStatusInformation = TransactionStatusInformation;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }


    /**
     * Uses the same capitalised-parameter pattern as setTerminalCapabilities and assigns straight
     * to the field.
     */
    public void setHostResultCode(String HostResultCode) {
        hostResultCode = HostResultCode;
    }

    public void setTransactionGeoLocation(String transactionGeoLocation) {
        this.transactionGeoLocation = transactionGeoLocation;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setFirmId(String firmId) {
        this.firmId = firmId;
    }

    public void setFirmTitle(String firmTitle) {
        this.firmTitle = firmTitle;
    }

    public void setFirmLegalName(String firmLegalName) {
        this.firmLegalName = firmLegalName;
    }

    public void setFirmAddress(String firmAddress) {
        this.firmAddress = firmAddress;
    }

    public void setFirmPhone(String firmPhone) {
        this.firmPhone = firmPhone;
    }

    public void setFirmWeb(String firmWeb) {
        this.firmWeb = firmWeb;
    }

    public void setSignature(String Signature) {
        signature = Signature;
    }

    public void setVerificationType(VerificationType verificationType) {
        this.verificationType = verificationType;
    }


    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    public long getTransactionAmount() {
        return transactionAmount;
    }

    public Currency getTransactionCurrency() {
        return transactionCurrency;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardExpiryDate() {
        return cardExpiryDate;
    }

    public String getCardPaymentSystemType() {
        return cardPaymentSystemType;
    }

    /**
     * Only an exact "/" is replaced with ""; " /" or "A/B" come back unchanged and null stays
     * null, so callers still need a null check.
     */
    public String getCardHolderName() {
        // a lone "/" stands for a card without a holder name
        return (cardHolderName != null && cardHolderName.equals("/")) ? "" : cardHolderName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public String getRrn() {
        return rrn;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public String getTransactionGeoLocation() {
        return transactionGeoLocation;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public String getFirmId() {
        return firmId;
    }

    public String getFirmTitle() {
        return firmTitle;
    }

    public String getFirmLegalName() {
        return firmLegalName;
    }

    public String getFirmAddress() {
        return firmAddress;
    }

    public String getFirmPhone() {
        return firmPhone;
    }

    public String getFirmWeb() {
        return firmWeb;
    }

    public String getSignature() {
        return signature;
    }

    public VerificationType getVerificationType() {
        return verificationType;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    /**
     * The same enum that PIData's second constructor switches on, so this value can be passed
     * there to get a PIDataType.
     */
    public TransactionMoneyInteractionType getMoneyInteractionType() {
        return moneyInteractionType;
    }

    public void setMoneyInteractionType(TransactionMoneyInteractionType moneyInteractionType) {
        this.moneyInteractionType = moneyInteractionType;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public void setOperationalDayNumber(Integer operationalDayNumber) {
        this.operationalDayNumber = operationalDayNumber;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public void setMobileTerminalId(Integer mobileTerminalId) {
        this.mobileTerminalId = mobileTerminalId;
    }

    public String getFirmInn() {
        return firmInn;
    }

    public void setFirmInn(String firmInn) {
        this.firmInn = firmInn;
    }

    public String getTerminalReceipt() {
        return terminalReceipt;
    }

    public void setTerminalReceipt(String terminalReceipt) {
        this.terminalReceipt = terminalReceipt;
    }

    public Boolean getFiscalCheckPrinted() {
        return fiscalCheckPrinted;
    }

    public void setFiscalCheckPrinted(Boolean fiscalCheckPrinted) {
        this.fiscalCheckPrinted = fiscalCheckPrinted;
    }

    /**
     * Boxed Boolean; null until setExternalReversalOfLastOperation is called.
     */
    public Boolean getExternalReversalOfLastOperation() {
        return isExternalReversalOfLastOperation;
    }

    public void setExternalReversalOfLastOperation(Boolean externalReversalOfLastOperation) {
        isExternalReversalOfLastOperation = externalReversalOfLastOperation;
    }

    /**
     * Returns false unless set, because the field is a primitive initialised to false.
     */
    public boolean isSkipCompleteTransaction() {
        return skipCompleteTransaction;
    }

    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        this.skipCompleteTransaction = skipCompleteTransaction;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTerminalExternalId() {
        return terminalExternalId;
    }

    public void setTerminalExternalId(String terminalExternaiId) {
        this.terminalExternalId = terminalExternaiId;
    }

    public String getFirmExternalId() {
        return firmExternalId;
    }

    public void setFirmExternalId(String firmExternaiId) {
        this.firmExternalId = firmExternaiId;
    }

    /**
     * Returns null when never set, which is distinct from an explicit false.
     */
    public Boolean getOnlyContactOperation() {
        return onlyContactOperation;
    }

    public void setOnlyContactOperation(Boolean onlyContactOperation) {
        this.onlyContactOperation = onlyContactOperation;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    /**
     * Returns this, unlike the void setters, so calls can chain:
     * data.setMerchantCategoryCode(a).setMerchantNameAndLocation(b) sets both on the same object.
     */
    public TransactionData setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
        return this;
    }

    public String getMerchantNameAndLocation() {
        return merchantNameAndLocation;
    }

    /**
     * Also returns this for chaining; the value is stored as given, with no length or format
     * check.
     */
    public TransactionData setMerchantNameAndLocation(String merchantNameAndLocation) {
        this.merchantNameAndLocation = merchantNameAndLocation;
        return this;
    }
}
