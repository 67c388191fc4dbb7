/*
 * Bundles the login, password and card reader details gathered at first login. Only the password
 * is mutable; every other field is fixed by the constructor.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * First login of an operator together with the card reader: its code and the PIN set for it, its
 * serial and key serial numbers and firmware.
 */
public class RegisterDto extends DataTransferObject {

    private final String login;
    private String password;
    private final String code;
    private final String pin;
    private final String serialNumber;
    private final String keySerialNumber;
    private final String cardReaderFirmwareInformation;

    /**
     * All arguments are positional Strings. Swapping serialNumber and keySerialNumber, or code and
     * pin, still compiles and silently stores the wrong data.
     */
    public RegisterDto(String login, String password, String code, String pin, String serialNumber,
                       String keySerialNumber, String cardReaderFirmwareInformation) {
        this.login = login;
        this.password = password;
        this.code = code;
        this.pin = pin;
        this.serialNumber = serialNumber;
        this.keySerialNumber = keySerialNumber;
        this.cardReaderFirmwareInformation = cardReaderFirmwareInformation;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Lets the password be replaced after construction while the reader details stay fixed.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public String getPin() {
        return pin;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public String getCardReaderFirmwareInformation() {
        return cardReaderFirmwareInformation;
    }
}
