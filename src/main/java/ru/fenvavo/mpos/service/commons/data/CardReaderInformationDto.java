/*
 * Mutable holder for the data of a card reader being bound. Each setter-style method stores one
 * value and returns this, so calls can be chained, for example new
 * CardReaderInformationDto().code(c).pin(p).login(l). Nothing is validated. A field that was never
 * set stays null, and each getter returns whatever was stored last.
 */
package ru.fenvavo.mpos.service.commons.data;

/**
 * Data of a card reader being bound to the user: the code and PIN the user enters, and what the
 * reader itself reports.
 */
public class CardReaderInformationDto {

    private String code;
    private String pin;
    private String login;
    private String session;
    private String serialNumber;
    private String keySerialNumber;
    private String firmwareInformation;

    /**
     * Each chained call changes this same instance. Two callers that share one instance therefore
     * also share and overwrite each other's values.
     */
    public CardReaderInformationDto code(String code) {
        this.code = code;
        return this;
    }

    public CardReaderInformationDto pin(String pin) {
        this.pin = pin;
        return this;
    }

    public CardReaderInformationDto login(String login) {
        this.login = login;
        return this;
    }

    public CardReaderInformationDto session(String session) {
        this.session = session;
        return this;
    }

    public CardReaderInformationDto serialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public CardReaderInformationDto keySerialNumber(String keySerialNumber) {
        this.keySerialNumber = keySerialNumber;
        return this;
    }

    public CardReaderInformationDto firmwareInformation(String firmwareInformation) {
        this.firmwareInformation = firmwareInformation;
        return this;
    }

    public String getCode() {
        return code;
    }

    public String getPin() {
        return pin;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public String getFirmwareInformation() {
        return firmwareInformation;
    }
}
