/*
 * Holds the data of one card transaction as a mutable bean that callers fill through setters and
 * read through getters. It carries card read results, terminal and session identifiers, amounts,
 * reversal references and outcome codes. Almost every accessor reads or writes its field directly.
 * The exceptions are the card holder name getter, which maps a lone "/" to an empty string; the
 * verification type getter, which substitutes UNKNOWN for null; and clearDataResultAndDescription,
 * which resets the four result and description fields together. Most fields are volatile, so one
 * thread's write is visible to another's later read, but nothing makes a group of writes atomic.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.io.Serializable;
import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.ContactlessMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.data.VerificationType;

/**
 * Serializing an instance also serializes every object it references, such as configurationData,
 * cardReader and the goods list, so each of those must be serializable at runtime or writing the
 * object fails with NotSerializableException.
 */
public class TransactionDto extends DataTransferObject implements Serializable  {
    /**
     * Each volatile field gives single reads and writes cross-thread visibility, but a reader can
     * still observe a half-filled transaction while another thread is partway through its setters.
     */
    private volatile String cardNumber;
    private volatile String cardExpiryDate;
    private volatile String cardHolderName;
    /**
     * Primitive, so it starts as false and can never hold null; isFallback boxes it into a Boolean
     * that is likewise never null.
     */
    private volatile boolean fallback;
    private volatile String encryptedTrack2Data;
    private volatile Integer trackLength;
    private volatile String tlv;
    private volatile String keySerialNumber;
    /**
     * The Currency object and transactionCurrencyCode are stored independently; setting one never
     * updates the other, so callers must keep them consistent themselves.
     */
    private volatile Currency transactionCurrency;
    private volatile String transactionCurrencyCode;
    private volatile String login;
    private volatile String session;
    /**
     * transactionNumber/operationalDayNumber, the ForReversal pair and the original pair further
     * down are three separate sets of references; no accessor copies values between them.
     */
    private volatile Integer transactionNumber;
    private volatile Integer transactionNumberForReversal;
    private volatile Integer operationalDayNumber;
    private volatile Integer operationalDayNumberForReversal;
    private volatile Integer lastSuccessfulTransactionNumber;
    private volatile String pinBlock;
    /**
     * Primitive flag, false until setSign is called.
     */
    private volatile boolean sign;
    private volatile CardReaderConv cardReader;
    private volatile String cardReaderNumber;
    private volatile String transactionCoordinates;
    private volatile String cardPaymentSystemType;
    private volatile TransactionMoneyInteractionType transactionMoneyInteractionType;
    private volatile TransactionTypeConv transactionType;
    private volatile Long transactionAmount;
    private volatile CardTransTypeConv cardMethod;
    private volatile VerificationType verificationType;
    private volatile String signature;
    private volatile String email;
    private volatile String phone;
    private volatile Integer mobileTerminalId;
    private volatile ConfigurationData configurationData;
    /**
     * Stored by reference: setGoodsDatas keeps the caller's list and getGoodsDatas hands back that
     * same instance, so mutations on either side are shared.
     */
    private volatile List<GoodsData> goodsDatas;
    private volatile String countryCode;
    private volatile String terminalCapabilities;
    private volatile String terminalVerificationResults;
    private volatile String transactionStatusInformation;
    private volatile Integer originalTransactionNumber;
    private volatile Integer originalOperationalDayNumber;
    /**
     * Unlike most fields, terminalType and additionalTerminalCapabilities are not volatile, so a
     * write on one thread is not guaranteed to be seen by another thread without other
     * synchronization.
     */
    private String terminalType;
    private String additionalTerminalCapabilities;
    /**
     * Starts as false, but setAutoReversal accepts null, so after such a call getAutoReversal
     * returns null.
     */
    private volatile Boolean autoReversal = false;
    private volatile String rrn;
    private volatile String merchantId;
    private volatile String serialNumber;
    private volatile CardReaderType cardReaderType;
    private volatile ContactlessMode contactlessMode;
    private volatile String firmwareInformation;
    private volatile IdentityCodeType identityCodeType;
    private volatile PIDataType piDataType;
    private volatile String readerError;
    private volatile String savedCardReaderName;
    /**
     * Not volatile and boxed, so it is null until setRestartNeeded is called and carries no
     * cross-thread visibility guarantee.
     */
    private Boolean isRestartNeeded;
    /**
     * Primitive, so it reads as 0 until setStatus is called; 0 cannot be told apart from an
     * explicitly stored 0.
     */
    private volatile int status;
    /**
     * resultCode, descriptionResultCode, resultCodeHost and descriptionResultCodeHost are the four
     * fields that clearDataResultAndDescription resets to null.
     */
    private volatile String resultCode;
    private volatile String descriptionResultCode;
    private volatile String resultCodeHost;
    private volatile String descriptionResultCodeHost;
    private volatile String pinKsn;
    private volatile String discretionaryData;
    /**
     * Not volatile and stored by reference, like goodsDatas; the getter returns the same list the
     * setter received.
     */
    private List<String> TIDArray;

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object's state too.
     */
    public List<String> getTIDArray() {
        return TIDArray;
    }

    public void setTIDArray(List<String> TIDArray) {
        this.TIDArray = TIDArray;
    }

    public String getPinKsn() {
        return pinKsn;
    }

    public void setPinKsn(String pinKsn) {
        this.pinKsn = pinKsn;
    }

    /**
     * Returns 0 for an object whose status was never set.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * May return null when nothing was set; unboxing the result directly into a boolean would then
     * throw NullPointerException.
     */
    public Boolean getRestartNeeded() {
        return isRestartNeeded;
    }

    public void setRestartNeeded(Boolean restartNeeded) {
        isRestartNeeded = restartNeeded;
    }

    public String getSavedCardReaderName() {
        return savedCardReaderName;
    }

    public void setSavedCardReaderName(String savedCardReaderName) {
        this.savedCardReaderName = savedCardReaderName;
    }

    /**
     * Returns the exact list passed to setGoodsDatas, or null if none was set.
     */
    public List<GoodsData> getGoodsDatas()
    {
        return goodsDatas;
    }

    public void setGoodsDatas(List<GoodsData> goodsDatas)
    {
        this.goodsDatas = goodsDatas;
    }

    public TransactionTypeConv getTransactionType()
    {
        return transactionType;
    }

    public void setTransactionType(TransactionTypeConv transactionType)
    {
        this.transactionType = transactionType;
    }

    public TransactionMoneyInteractionType getTransactionMoneyInteractionType()
    {
        return transactionMoneyInteractionType;
    }

    public void setTransactionMoneyInteractionType(TransactionMoneyInteractionType transactionMoneyInteractionType)
    {
        this.transactionMoneyInteractionType = transactionMoneyInteractionType;
    }

    public Long getTransactionAmount()
    {
        return transactionAmount;
    }

    public void setTransactionAmount(Long transactionAmount)
    {
        this.transactionAmount = transactionAmount;
    }

    public CardReaderConv getCardReader()
    {
        return cardReader;
    }

    public void setCardReader(CardReaderConv cardReader)
    {
        this.cardReader = cardReader;
    }

    public String getCardReaderNumber()
    {
        return cardReaderNumber;
    }

    public void setCardReaderNumber(String cardReaderNumber)
    {
        this.cardReaderNumber = cardReaderNumber;
    }

    public String getTransactionCoordinates()
    {
        return transactionCoordinates;
    }

    public void setTransactionCoordinates(String transactionCoordinates)
    {
        this.transactionCoordinates = transactionCoordinates;
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    public String getCardExpiryDate()
    {
        return cardExpiryDate;
    }

    public void setCardExpiryDate(String cardExpiryDate)
    {
        this.cardExpiryDate = cardExpiryDate;
    }

    /**
     * Only the exact one-character value "/" is mapped to "": "/" gives "", "NAME/GIVEN" is
     * returned unchanged, and null stays null. The field itself keeps "/", so only this getter
     * hides it.
     */
    public String getCardHolderName()
    {
        // The null check comes first because calling equals on a null field would throw
        // NullPointerException.
        if (cardHolderName != null && cardHolderName.equals("/")) {
            return "";
        } else {
            return cardHolderName;
        }
    }

    public void setCardHolderName(String cardHolderName)
    {
        this.cardHolderName = cardHolderName;
    }

    /**
     * Returns a boxed Boolean backed by the primitive field, so the result is never null and
     * defaults to false.
     */
    public Boolean isFallback()
    {
        return fallback;
    }

    /**
     * Takes a primitive, so fallback cannot be cleared back to an unknown state, only set to true
     * or false.
     */
    public void setFallback(boolean fallback)
    {
        this.fallback = fallback;
    }

    public String getEncryptedTrack2Data()
    {
        return encryptedTrack2Data;
    }

    public void setEncryptedTrack2Data(String encryptedTrack2Data)
    {
        this.encryptedTrack2Data = encryptedTrack2Data;
    }

    public Integer getTrackLength()
    {
        return trackLength;
    }

    public void setTrackLength(Integer trackLength)
    {
        this.trackLength = trackLength;
    }

    public String getTlv()
    {
        return tlv;
    }

    public void setTlv(String tlv)
    {
        this.tlv = tlv;
    }

    public String getKeySerialNumber()
    {
        return keySerialNumber;
    }

    public void setKeySerialNumber(String keySerialNumber)
    {
        this.keySerialNumber = keySerialNumber;
    }

    public Currency getTransactionCurrency()
    {
        return transactionCurrency;
    }

    public void setTransactionCurrency(Currency transactionCurrency)
    {
        this.transactionCurrency = transactionCurrency;
    }

    public String getLogin()
    {
        return login;
    }

    public void setLogin(String login)
    {
        this.login = login;
    }

    public String getSession()
    {
        return session;
    }

    public void setSession(String session)
    {
        this.session = session;
    }

    public Integer getTransactionNumber()
    {
        return transactionNumber;
    }

    public void setTransactionNumber(Integer transactionNumber)
    {
        this.transactionNumber = transactionNumber;
    }

    public Integer getOperationalDayNumber()
    {
        return operationalDayNumber;
    }

    public void setOperationalDayNumber(Integer operationalDayNumber)
    {
        this.operationalDayNumber = operationalDayNumber;
    }

    public Integer getLastSuccessfulTransactionNumber()
    {
        return lastSuccessfulTransactionNumber;
    }

    public void setLastSuccessfulTransactionNumber(Integer lastSuccessfulTransactionNumber)
    {
        this.lastSuccessfulTransactionNumber = lastSuccessfulTransactionNumber;
    }

    public String getPinBlock()
    {
        return pinBlock;
    }

    public void setPinBlock(String pinBlock)
    {
        this.pinBlock = pinBlock;
    }

    public boolean isSign()
    {
        return sign;
    }

    public void setSign(boolean sign)
    {
        this.sign = sign;
    }

    public CardTransTypeConv getCardMethod()
    {
        return cardMethod;
    }

    public void setCardMethod(CardTransTypeConv cardMethod)
    {
        this.cardMethod = cardMethod;
    }

    public String getCardPaymentSystemType()
    {
        return cardPaymentSystemType;
    }

    public void setCardPaymentSystemType(String cardPaymentSystemType)
    {
        this.cardPaymentSystemType = cardPaymentSystemType;
    }

    /**
     * Never returns null: an unset field or one cleared by setVerificationType(null) yields
     * VerificationType.UNKNOWN, so callers can switch on the result without a null check.
     */
    public VerificationType getVerificationType() {
        return verificationType == null ? VerificationType.UNKNOWN : verificationType;
    }

    /**
     * Stores the argument as given, including null; the substitution of UNKNOWN happens only on
     * read.
     */
    public void setVerificationType(VerificationType verificationType) {
        this.verificationType = verificationType;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ConfigurationData getConfigurationData() {
        return configurationData;
    }

    public void setConfigurationData(ConfigurationData configurationData) {
        this.configurationData = configurationData;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTerminalVerificationResults() {
        return terminalVerificationResults;
    }

    public void setTerminalVerificationResults(String terminalVerificationResults) {
        this.terminalVerificationResults = terminalVerificationResults;
    }

    public String getTransactionStatusInformation() {
        return transactionStatusInformation;
    }

    public void setTransactionStatusInformation(String transactionStatusInformation) {
        this.transactionStatusInformation = transactionStatusInformation;
    }

    public Integer getOriginalTransactionNumber() {
        return originalTransactionNumber;
    }

    public void setOriginalTransactionNumber(Integer originalTransactionNumber) {
        this.originalTransactionNumber = originalTransactionNumber;
    }

    public Integer getOriginalOperationalDayNumber() {
        return originalOperationalDayNumber;
    }

    public void setOriginalOperationalDayNumber(Integer originalOperationalDayNumber) {
        this.originalOperationalDayNumber = originalOperationalDayNumber;
    }

    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    public void setMobileTerminalId(Integer mobileTerminalId) {
        this.mobileTerminalId = mobileTerminalId;
    }

    /**
     * Independent of transactionCurrency; this string is not derived from the Currency object.
     */
    public String getTransactionCurrencyCode() {
        return transactionCurrencyCode;
    }

    public void setTransactionCurrencyCode(String transactionCurrencyCode) {
        this.transactionCurrencyCode = transactionCurrencyCode;
    }

    /**
     * Returns false for a fresh object, but null if setAutoReversal(null) was called;
     * Boolean.TRUE.equals(result) tests it without risking an unboxing NullPointerException.
     */
    public Boolean getAutoReversal() {
        return autoReversal;
    }

    public void setAutoReversal(Boolean autoReversal) {
        this.autoReversal = autoReversal;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    public void setCardReaderType(CardReaderType cardReaderType) {
        this.cardReaderType = cardReaderType;
    }

    public ContactlessMode getContactlessMode() {
        return contactlessMode;
    }

    public void setContactlessMode(ContactlessMode contactlessMode) {
        this.contactlessMode = contactlessMode;
    }

    public String getFirmwareInformation()
    {
        return firmwareInformation;
    }

    public void setFirmwareInformation(String firmwareInformation)
    {
        this.firmwareInformation = firmwareInformation;
    }

    public IdentityCodeType getIdentityCodeType() {
        return identityCodeType;
    }

    public void setIdentityCodeType(IdentityCodeType identityCodeType) {
        this.identityCodeType = identityCodeType;
    }

    public PIDataType getPiDataType() {
        return piDataType;
    }

    public void setPiDataType(PIDataType piDataType) {
        this.piDataType = piDataType;
    }

    public String getReaderError() {
        return readerError;
    }

    public void setReaderError(String readerError) {
        this.readerError = readerError;
    }

    /**
     * Kept apart from operationalDayNumber, so setting the current day does not change this value
     * and vice versa.
     */
    public Integer getOperationalDayNumberForReversal() {
        return operationalDayNumberForReversal;
    }

    public void setOperationalDayNumberForReversal(Integer operationalDayNumberForReversal) {
        this.operationalDayNumberForReversal = operationalDayNumberForReversal;
    }

    /**
     * Kept apart from transactionNumber and originalTransactionNumber; each of the three is read
     * and written only through its own accessors.
     */
    public Integer getTransactionNumberForReversal() {
        return transactionNumberForReversal;
    }

    public void setTransactionNumberForReversal(Integer transactionNumberForReversal) {
        this.transactionNumberForReversal = transactionNumberForReversal;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    public void setDiscretionaryData(String discretionaryData) {
        this.discretionaryData = discretionaryData;
    }

    /**
     * Reset to null by clearDataResultAndDescription along with the other three result fields.
     */
    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getDescriptionResultCode() {
        return descriptionResultCode;
    }

    public void setDescriptionResultCode(String descriptionResultCode) {
        this.descriptionResultCode = descriptionResultCode;
    }

    public String getResultCodeHost() {
        return resultCodeHost;
    }

    public void setResultCodeHost(String resultCodeHost) {
        this.resultCodeHost = resultCodeHost;
    }

    public String getDescriptionResultCodeHost() {
        return descriptionResultCodeHost;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    /**
     * Returns this, unlike most setters here, so calls can be chained, for example
     * setTerminalType(t).setAdditionalTerminalCapabilities(c).
     */
    public TransactionDto setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
        return this;
    }

    public String getTerminalType() {
        return terminalType;
    }

    /**
     * Also returns this for chaining; a chain ends at any void setter.
     */
    public TransactionDto setTerminalType(String terminalType) {
        this.terminalType = terminalType;
        return this;
    }

    public void setDescriptionResultCodeHost(String descriptionResultCodeHost) {
        this.descriptionResultCodeHost = descriptionResultCodeHost;
    }

    /**
     * Nulls the two result codes and their two descriptions one after another, leaving status and
     * every other field untouched. The four writes are separate volatile stores, not one atomic
     * step, so a concurrent reader may see some fields cleared and others not yet.
     */
    public void clearDataResultAndDescription(){
        resultCode = null;
        resultCodeHost = null;
        descriptionResultCode = null;
        descriptionResultCodeHost = null;
    }
}
