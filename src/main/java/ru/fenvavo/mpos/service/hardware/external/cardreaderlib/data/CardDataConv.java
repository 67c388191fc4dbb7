/*
 * Holds what is gathered about one card during an operation: number and holder details, expiry,
 * key serial numbers, encrypted and track data, EMV tag values kept as text, PIN and authorisation
 * data, card type and format, and flags for fallback, PIN entry and signature. The fields are
 * protected so subclasses can fill them, and createWithObject is the hook for that; in this class
 * it does nothing. The plain setters store any value, but addTlvInObject stores TLV only when the
 * card type is not MAGNETIC_STRIPE. For that reason the card type has to be set before TLV is
 * added through that method.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardFormatTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

/**
 * Базовый класс данных карты.
 */
public class CardDataConv {
    /**
     * Номер карты.
     */
    protected String cardNumber = null;

    /**
     * Последние цифры номера карты.
     */
    protected String last4DigitsCardNumber = null;

    /**
     * Владелец карты.
     */
    protected String cardHolder = null;

    /**
     * Дата окончания действия карты.
     */
    protected String cardExpireDate = null;

    /**
     * Значение KSN.
     */
    protected String ksn = null;

    /**
     * Значение KSN для ПИН.
     */
    protected String pinKsn = null;

    /**
     * Шифрованные данные.
     */
    protected String encryptData = null;

    /**
     * Данные трека 2 (карта с магнитной полосой).
     */
    protected String track2Data = null;

    /**
     * Длина трека.
     */
    protected String trackLen = null;

    /**
     * Набор данных TLV.
     */
    protected String tlv = null;
    /**
     * Таг 9F33 -terminal Capabilities
     */
    protected String terminalCapabilities = null;
    /**
     * Таг 95 -terminal Verification Results
     */
    protected String terminalVerificationResults = null;
    /**
     * Таг 9B -transaction Status Information
     */
    protected String transactionStatusInformation = null;
    /**
     * Таг 84 -ApplicationID payment system
     */
    protected String applicationID = null;
    /**
     * Таг 50 -Application Label
     */
    protected String applicationLabel = null;
    /**
     * Таг 9F1C -Terminal ID
     */
    protected String terminalID = null;

    /**
     * Данные ПИН.
     */
    protected String pinData = null;

    /**
     * Данные авторизации.
     */
    protected String authData = null;

    /**
     * Номер чека.
     */
    protected String checkNumber = null;

    /**
     * Тип платежной карты.
     */
    protected CardTransTypeConv cardType = CardTransTypeConv.UNKNOWN;

    /**
     * Формат данных карты
     */
    protected CardFormatTypeConv cardFormat = CardFormatTypeConv.DEFAULT;

    /**
     * Операция совершена фалл-беком или нет.
     */
    protected Boolean fallback = null;

    /**
     * Пин введён/не введён. TRUE - ввод осущуствлен.
     */
    protected Boolean pinEntered = false;

    /**
     * Подпись/не подпись. TRUE - подпись нужна FALSE - не нужна.
     */
    protected Boolean signature = true;

    /**
     * Дополнительный тег EMV
     */
    protected String discretionaryData = null;


    /**
     * Resets the fields to the same values their initialisers already give: strings to null,
     * cardType to UNKNOWN, cardFormat to DEFAULT, pinEntered to false and signature to true.
     * fallback is not assigned here, so it keeps its initial null.
     */
    public CardDataConv() {
        cardNumber = null;
        last4DigitsCardNumber = null;
        cardHolder = null;
        cardExpireDate = null;
        ksn = null;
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
        cardType = CardTransTypeConv.UNKNOWN;
        cardFormat = CardFormatTypeConv.DEFAULT;
        // pinEntered and signature are Boolean wrappers. Their defaults are non-null, but their
        // setters accept null, so unboxing a getter result straight into a boolean can throw
        // NullPointerException.
        pinEntered = false;
        signature = true;
        discretionaryData = null;
        pinKsn = null;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * The full number and the last four digits are stored separately; setting one never derives or
     * updates the other.
     */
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

    /**
     * Stored as given; it is not computed from track2Data and is not checked against it.
     */
    public void setTrackLen(String trackLen) {
        this.trackLen = trackLen;
    }

    public String getTlv() {
        return tlv;
    }

    /**
     * Stores the value without the card-type check that addTlvInObject applies, so TLV set here is
     * kept even for MAGNETIC_STRIPE cards.
     */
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

    public void setTransactionStatusInformation(String transactionStatusInformation) {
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

    public CardTransTypeConv getCardType() {
        return cardType;
    }

    /**
     * Changing the type later does not clear TLV that is already stored, because addTlvInObject
     * checks the type only at the moment it is called.
     */
    public void setCardType(CardTransTypeConv cardType) {
        this.cardType = cardType;
    }

    public CardFormatTypeConv getCardFormat() {
        return cardFormat;
    }

    public void setCardFormat(CardFormatTypeConv cardFormat) {
        this.cardFormat = cardFormat;
    }

    /**
     * Returns null until setFallback is called, because neither the initialiser nor the
     * constructor gives this field a value; unboxing it directly to boolean would then throw.
     */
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

    public String getPinKsn() {
        return pinKsn;
    }

    /**
     * Unlike the other setters it returns this, so it can start a chain such as
     * data.setPinKsn(k).setKsn(s); the other setters return void and end any chain.
     */
    public CardDataConv setPinKsn(String pinKsn) {
        this.pinKsn = pinKsn;
        return this;
    }

    /**
     * Заполнение объекта из переданного объекта. Базовая реализация ничего не делает.
     *
     * @param object Object
     */
    public void createWithObject(Object object) {
    }

    /**
     * Добавление тега EMV.
     * Для карт с магнитной полосой тег не сохраняется.
     *
     * @param tlv String
     */
    public void addTlvInObject(String tlv) {
        // Example: with cardType MAGNETIC_STRIPE, addTlvInObject(x) leaves tlv as it was, which is
        // null after construction. With the default UNKNOWN or any other type, tlv becomes x,
        // replacing the previous value rather than appending to it, and a null x clears it.
        if (cardType != CardTransTypeConv.MAGNETIC_STRIPE)
            this.tlv = tlv;
    }
}
