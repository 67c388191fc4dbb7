/*
 * Holds the fields read from a payment card in a mutable object. Subclasses fill it by overriding
 * createWithObject with their own source object. addTlvInObject stores TLV data depending on the
 * card type, and buildHolderName turns a hex-encoded holder name into text. Every field starts as
 * null except the type, format and verification flags, which have fixed defaults.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.io.UnsupportedEncodingException;

import ru.fenvavo.cardreaderlib.enums.CardFormatType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.util.UtilHex;

@SuppressWarnings("unused")
public class CardData {
    /**
     * String fields stay null until a reader sets them, so null means the value was not read, not
     * that it was empty.
     */
    protected String cardNumber = null;
    protected String last4DigitsCardNumber = null;
    protected String cardHolder = null;
    protected String cardExpireDate = null;
    protected String ksn = null;
    protected String pinksn = null;
    protected String encryptData = null;
    protected String track2Data = null;
    protected String trackLen = null;
    protected String tlv = null;
    protected String terminalCapabilities = null;
    protected String terminalVerificationResults = null;
    protected String transactionStatusInformation = null;
    protected String applicationID = null;
    protected String applicationLabel = null;
    protected String terminalID = null;
    protected String pinData = null;
    protected String authData = null;
    protected String checkNumber = null;
    /**
     * UNKNOWN is the starting type, and addTlvInObject stores TLV for any type other than
     * MAGNETIC_STRIPE, so TLV is kept until a subclass sets a stripe type.
     */
    protected CardTransType cardType = CardTransType.UNKNOWN;
    protected CardFormatType cardFormat = CardFormatType.DEFAULT;
    /**
     * fallback is the only field the constructor does not reassign. It stays null from its
     * initializer, so unlike pinEntered it has no false default and callers must allow for null.
     */
    protected Boolean fallback = null;
    /**
     * pinEntered false and signature true are the defaults kept when no verification result sets
     * them.
     */
    protected Boolean pinEntered = false;
    protected Boolean signature = true;
    protected String discretionaryData = null;

    /**
     * Repeats the field initializers. The constructor runs after them, so if a default is changed
     * in only one place, the constructor's value is the one that holds.
     */
    public CardData() {
        cardNumber = null;
        last4DigitsCardNumber = null;
        cardHolder = null;
        cardExpireDate = null;
        ksn = null;
        pinksn = null;
        encryptData = null;
        track2Data = null;
        trackLen = null;
        tlv = null;
        terminalCapabilities = null;
        terminalVerificationResults = null;
        transactionStatusInformation = null;
        applicationID = null;
        applicationLabel = null;
        terminalID = null;
        pinData = null;
        authData = null;
        checkNumber = null;
        cardType = CardTransType.UNKNOWN;
        cardFormat = CardFormatType.DEFAULT;
        pinEntered = false;
        signature = true;
        discretionaryData = null;
    }

    /**
     * Accessors below store and return values as given, with no validation or conversion.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getLast4DigitsCardNumber() {
        return last4DigitsCardNumber;
    }

    public void setLast4DigitsCardNumber(String last4DigitsCardNumber) {
        this.last4DigitsCardNumber = last4DigitsCardNumber;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCardExpireDate() {
        return cardExpireDate;
    }

    public void setCardExpireDate(String cardExpireDate) {
        this.cardExpireDate = cardExpireDate;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getPinksn() {
        return pinksn;
    }

    public void setPinksn(String pinksn) {
        this.pinksn = pinksn;
    }

    public String getEncryptData() {
        return encryptData;
    }

    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public void setTrack2Data(String track2Data) {
        this.track2Data = track2Data;
    }

    public String getTrackLen() {
        return trackLen;
    }

    public void setTrackLen(String trackLen) {
        this.trackLen = trackLen;
    }

    public String getTlv() {
        return tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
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

    public void setTransactionStatusInformation(
            String transactionStatusInformation) {
        this.transactionStatusInformation = transactionStatusInformation;
    }

    public String getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public String getPinData() {
        return pinData;
    }

    public void setPinData(String pinData) {
        this.pinData = pinData;
    }

    public String getAuthData() {
        return authData;
    }

    public void setAuthData(String authData) {
        this.authData = authData;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public CardTransType getCardType() {
        return cardType;
    }

    public void setCardType(CardTransType cardType) {
        this.cardType = cardType;
    }

    public CardFormatType getCardFormat() {
        return cardFormat;
    }

    public void setCardFormat(CardFormatType cardFormat) {
        this.cardFormat = cardFormat;
    }

    public Boolean getFallback() {
        return fallback;
    }

    public void setFallback(Boolean fallback) {
        this.fallback = fallback;
    }

    public Boolean getPinEntered() {
        return pinEntered;
    }

    public void setPinEntered(Boolean pinEntered) {
        this.pinEntered = pinEntered;
    }

    public Boolean getSignature() {
        return signature;
    }

    public void setSignature(Boolean signature) {
        this.signature = signature;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    public void setDiscretionaryData(String discretionaryData) {
        this.discretionaryData = discretionaryData;
    }

    /**
     * The base version ignores data. Subclasses cast it to their own source type and copy values
     * into the fields.
     */
    public void createWithObject(Object data) {

    }

    /**
     * Depends on cardType being set first: with the default UNKNOWN the TLV is stored, while for
     * MAGNETIC_STRIPE the call leaves tlv unchanged.
     */
    public void addTlvInObject(String tlv) {
        if (cardType != CardTransType.MAGNETIC_STRIPE)
            this.tlv = tlv;
    }

    /**
     * Expects cardHolder to hold a hex string. It is decoded with UtilHex.fromHexString and read
     * as US-ASCII bytes, so the field changes from hex to text and should be decoded only once.
     */
    protected void buildHolderName() {
        try {
            // A null holder becomes an empty string rather than staying null.
            cardHolder = cardHolder != null ? new String(UtilHex.fromHexString(cardHolder), "us-ascii") : "";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
