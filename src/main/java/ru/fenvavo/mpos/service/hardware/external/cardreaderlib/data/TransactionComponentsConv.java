/*
 * A mutable holder with a no-argument constructor and one getter and setter per field. Nothing is
 * validated, converted or copied, so each getter returns exactly what its setter last stored.
 * Object and enum fields start as null and the only boolean starts as false, so a field that was
 * never set reads back as null or false, not as an enum's UNKNOWN or DEFAULT constant. Amounts,
 * codes and capabilities are all plain strings, and their format is left entirely to whoever fills
 * the object.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ContactlessModeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ReaderTypeContactConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Parameters of one card transaction for the reader, in the service's types.
 */
public class TransactionComponentsConv {

    /**
     * Kept as text with no numeric parsing, so a value such as "100" or "1.00" is stored
     * unchanged; any check on its form happens outside this class.
     */
    private String amount;
    /**
     * Null until set, which is not the same as TransactionTypeConv.UNKNOWN; code that reads it
     * must handle both.
     */
    private TransactionTypeConv transactionType;
    private ReaderTypeContactConv readerTypeContact;
    /**
     * Holds the caller's own list object; see the accessors below for what that means.
     */
    private List<GoodsDataConv> goodsData;
    /**
     * Primitive, so it reads false until set, while every other field here reads null.
     */
    private boolean tagCryptogramInformationData;
    private EncryptionKeysConv encryptionKeys;
    private String rrn;
    private ContactlessLimitConv limit;
    private String maskedPan;
    /**
     * Null until set, which differs from ContactlessModeConv.DEFAULT.
     */
    private ContactlessModeConv contactlessMode;
    private String merchantId;
    private String currency;
    /**
     * Kept separately from currency; nothing here ties the two together or checks that the
     * exponent is numeric.
     */
    private String currencyExponent;
    private String countryCode;
    private String terminalCapabilities;
    private String infoGoods;
    private String codeSocialProgram;
    private CustomSettingTerminalConv customSettingTerminalConv;
    private String merchantCatecoryCode;
    private String merchantNameAndLocation;
    private String additionalTerminalCapabilities;
    private String terminalType;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public TransactionTypeConv getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionTypeConv transactionType) {
        this.transactionType = transactionType;
    }

    public ReaderTypeContactConv getReaderTypeContact() {
        return readerTypeContact;
    }

    public void setReaderTypeContact(ReaderTypeContactConv readerTypeContact) {
        this.readerTypeContact = readerTypeContact;
    }

    /**
     * Returns the stored list reference, so adding to or removing from the result changes this
     * object's goods data.
     */
    public List<GoodsDataConv> getGoodsData() {
        return goodsData;
    }

    /**
     * Stores the reference without copying. Later changes the caller makes to the list show up
     * here, and null is accepted.
     */
    public void setGoodsData(List<GoodsDataConv> goodsData) {
        this.goodsData = goodsData;
    }

    public boolean isTagCryptogramInformationData() {
        return tagCryptogramInformationData;
    }

    public void setTagCryptogramInformationData(boolean tagCryptogramInformationData) {
        this.tagCryptogramInformationData = tagCryptogramInformationData;
    }

    public EncryptionKeysConv getEncryptionKeys() {
        return encryptionKeys;
    }

    public void setEncryptionKeys(EncryptionKeysConv encryptionKeys) {
        this.encryptionKeys = encryptionKeys;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public ContactlessLimitConv getLimit() {
        return limit;
    }

    public void setLimit(ContactlessLimitConv limit) {
        this.limit = limit;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public ContactlessModeConv getContactlessMode() {
        return contactlessMode;
    }

    public void setContactlessMode(ContactlessModeConv contactlessMode) {
        this.contactlessMode = contactlessMode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencyExponent() {
        return currencyExponent;
    }

    public void setCurrencyExponent(String currencyExponent) {
        this.currencyExponent = currencyExponent;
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

    public String getInfoGoods() {
        return infoGoods;
    }

    public void setInfoGoods(String infoGoods) {
        this.infoGoods = infoGoods;
    }

    public String getCodeSocialProgram() {
        return codeSocialProgram;
    }

    public void setCodeSocialProgram(String codeSocialProgram) {
        this.codeSocialProgram = codeSocialProgram;
    }

    public CustomSettingTerminalConv getCustomSettingTerminalConv() {
        return customSettingTerminalConv;
    }

    public void setCustomSettingTerminalConv(CustomSettingTerminalConv customSettingTerminalConv) {
        this.customSettingTerminalConv = customSettingTerminalConv;
    }

    public String getMerchantCatecoryCode() {
        return merchantCatecoryCode;
    }

    public void setMerchantCatecoryCode(String merchantCatecoryCode) {
        this.merchantCatecoryCode = merchantCatecoryCode;
    }

    public String getMerchantNameAndLocation() {
        return merchantNameAndLocation;
    }

    public void setMerchantNameAndLocation(String merchantNameAndLocation) {
        this.merchantNameAndLocation = merchantNameAndLocation;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public void setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
