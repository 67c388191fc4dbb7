/*
 * Mutable serializable carrier for the inputs of a card transaction: amount, transaction type,
 * reader and contactless settings, goods list, keys, and merchant and terminal data. Callers fill
 * it through setters and read it back through getters. No setter checks or converts its argument,
 * so nulls and any string format pass through unchanged. Five setters return the instance so calls
 * can be chained, while the rest return void. The only derived value is the social program code,
 * which reads as "000" when it is unset.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;
import java.util.List;

import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TransactionType;

/**
 * Java serialization of a filled instance also needs GoodsData, EncryptionKeys, ContactlessLimit,
 * CustomSettingTerminal and the list implementation behind goodsData to be serializable, since
 * they are held in ordinary non-transient fields.
 */
public class TransactionComponents implements Serializable {

    private String amount;
    private TransactionType transactionType;
    private ReaderTypeContact readerTypeContact;
    /**
     * The list is stored and returned by reference, so changes the caller makes to it after
     * setGoodsData are visible through getGoodsData.
     */
    private List<GoodsData> goodsData;
    /**
     * A primitive flag that is false until set; unlike the reference fields, it can never read as
     * null.
     */
    private boolean tagCryptogramInformationData = false;
    private EncryptionKeys encryptionKeys;
    private String rrn;
    private ContactlessLimit limit;
    private String maskedPan;
    private ContactlessMode contactlessMode;
    private String merchantId;
    private String currency;
    private String currencyExponent;
    private String countryCode;
    private String terminalCapabilities;
    private String infoGoods;
    private String codeSocialProgram;
    private CustomSettingTerminal customSettingTerminal;
    private String merchantCatecoryCode;
    private String merchantNameAndLocation;
    private String additionalTerminalCapabilities;
    private String terminalType;

    /**
     * Leaves every reference field null, so values come only from the setters.
     */
    public TransactionComponents() {
    }

    public List<GoodsData> getGoodsData() {
        return goodsData;
    }

    public void setGoodsData(List<GoodsData> goodsData) {
        this.goodsData = goodsData;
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

    public String getAmount() {
        return amount;
    }

    /**
     * Stored as given: no numeric parsing or formatting happens here, so any string, including
     * null, is accepted.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public ReaderTypeContact getReaderTypeContact() {
        return readerTypeContact;
    }

    public void setReaderTypeContact(ReaderTypeContact readerTypeContact) {
        this.readerTypeContact = readerTypeContact;
    }

    public EncryptionKeys getEncryptionKeys() {
        return encryptionKeys;
    }

    public void setEncryptionKeys(EncryptionKeys encryptionKeys) {
        this.encryptionKeys = encryptionKeys;
    }

    public boolean isTagCryptogramInformationData() {
        return tagCryptogramInformationData;
    }

    public void setTagCryptogramInformationData(boolean tagCryptogramInformationData) {
        this.tagCryptogramInformationData = tagCryptogramInformationData;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public ContactlessLimit getLimit() {
        return limit;
    }

    public void setLimit(ContactlessLimit limit) {
        this.limit = limit;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public ContactlessMode getContactlessMode() {
        return contactlessMode;
    }

    public void setContactlessMode(ContactlessMode contactlessMode) {
        this.contactlessMode = contactlessMode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getInfoGoods() {
        return infoGoods;
    }

    public void setInfoGoods(String infoGoods) {
        this.infoGoods = infoGoods;
    }

    public String getCodeSocialProgram() {
        // Lazy default: on a read while the field is null, "000" is written into the field and
        // returned. A later setCodeSocialProgram(null) therefore makes the next read yield "000"
        // again.
        if (codeSocialProgram == null) {
            codeSocialProgram = "000";
        }
        return codeSocialProgram;
    }

    public void setCodeSocialProgram(String codeSocialProgram) {
        this.codeSocialProgram = codeSocialProgram;
    }

    public CustomSettingTerminal getCustomSettingTerminal() {
        return customSettingTerminal;
    }

    /**
     * Returns this so calls can chain, e.g. new
     * TransactionComponents().setCustomSettingTerminal(s).setTerminalType(t). Void setters such as
     * setAmount cannot sit in the middle of such a chain.
     */
    public TransactionComponents setCustomSettingTerminal(CustomSettingTerminal customSettingTerminal) {
        this.customSettingTerminal = customSettingTerminal;
        return this;
    }

    public String getMerchantCatecoryCode() {
        return merchantCatecoryCode;
    }

    public TransactionComponents setMerchantCatecoryCode(String merchantCatecoryCode) {
        this.merchantCatecoryCode = merchantCatecoryCode;
        return this;
    }

    public String getMerchantNameAndLocation() {
        return merchantNameAndLocation;
    }

    public TransactionComponents setMerchantNameAndLocation(String merchantNameAndLocation) {
        this.merchantNameAndLocation = merchantNameAndLocation;
        return this;
    }

    public TransactionComponents setAdditionalTerminalCapabilities(String additionalTerminalCapabilities) {
        this.additionalTerminalCapabilities = additionalTerminalCapabilities;
        return this;
    }

    public TransactionComponents setTerminalType(String terminalType) {
        this.terminalType = terminalType;
        return this;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public String getTerminalType() {
        return terminalType;
    }
}
