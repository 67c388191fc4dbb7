/*
 * Holds the session to end; LogOutRequest reads it when it builds the logout call.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class LogOutDto extends DataTransferObject {

    private final String session;

    public LogOutDto(String session) {
        this.session = session;
    }

    public String getSession() {
        return session;
    }
}
