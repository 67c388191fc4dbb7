package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * Login with the token the server gave the operator instead of a password.
 */
public class LoginAndTokenDto extends DataTransferObject {

    private final String login;
    private final String token;
    private final String fullName;
    /**
     * Whether the operator is to be reachable online (e.g. for e-commerce notifications) once logged in.
     */
    private boolean onlineTag;

    public LoginAndTokenDto(String login, String token, String fullName) {
        this.login = login;
        this.token = token;
        this.fullName = fullName;
    }

    public String getLogin() {
        return login;
    }

    public String getToken() {
        return token;
    }

    public String getFullName() {
        return fullName;
    }

    public boolean isOnlineTag() {
        return onlineTag;
    }

    public void setOnlineTag(boolean onlineTag) {
        this.onlineTag = onlineTag;
    }
}
