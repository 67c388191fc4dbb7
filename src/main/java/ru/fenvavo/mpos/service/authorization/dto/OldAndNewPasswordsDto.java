/*
 * Holds the old and new password from the caller plus the login and session the service fills in.
 * ChangePasswordRequest reads all four when it is constructed.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Password change of the operator who is logged in; login and session are set by the service.
 */
public class OldAndNewPasswordsDto extends DataTransferObject {

    private String oldPassword;
    private String newPassword;
    /**
     * Login and session stay null after the constructor. Set both before building
     * ChangePasswordRequest, which places them in its authorization collector.
     */
    private String login;
    private String session;

    public OldAndNewPasswordsDto(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
