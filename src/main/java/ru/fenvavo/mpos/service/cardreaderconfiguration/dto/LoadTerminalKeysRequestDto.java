/*
 * Immutable request data for a terminal key: the operator's login and session, the key type
 * wanted, and the serial number and type of the reader. Each value is set once in the constructor
 * and only read back through the getters, so one instance always describes the same request.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;

/**
 * Asks the server for a terminal key of the given type for one card reader.
 */
public class LoadTerminalKeysRequestDto extends DataTransferObject {

    private final String login;
    private final String session;
    private final TerminalKeyType terminalKeyType;
    private final String readerSerialNumber;
    private final String readerType;

    /**
     * No argument is checked, so a null is stored and later returned as given.
     */
    public LoadTerminalKeysRequestDto(String login, String session, TerminalKeyType terminalKeyType,
                                      String readerSerialNumber, String readerType) {
        this.login = login;
        this.session = session;
        this.terminalKeyType = terminalKeyType;
        this.readerSerialNumber = readerSerialNumber;
        this.readerType = readerType;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public TerminalKeyType getTerminalKeyType() {
        return terminalKeyType;
    }

    public String getReaderSerialNumber() {
        return readerSerialNumber;
    }

    public String getReaderType() {
        return readerType;
    }
}
