/*
 * Carries the login, password, display name and push token for a password login.
 * AuthorizationRequest copies login, password, push token and the online flag when it is
 * constructed, so later changes to this object do not reach a request that already exists.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class LoginAndPasswordDto extends DataTransferObject {

    private final String login;
    private String password;
    private final String fullName;
    private final String pushToken;
    /**
     * Whether the operator is to be reachable online (e.g. for e-commerce notifications) once logged in.
     */
    private boolean onlineTag;

    public LoginAndPasswordDto(String login, String password, String fullName, String pushToken) {
        this.login = login;
        this.password = password;
        this.fullName = fullName;
        this.pushToken = pushToken;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Password is the only credential field left mutable. It can be replaced after construction,
     * but the new value must be set before AuthorizationRequest is built.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPushToken() {
        return pushToken;
    }

    public boolean isOnlineTag() {
        return onlineTag;
    }

    public void setOnlineTag(boolean onlineTag) {
        this.onlineTag = onlineTag;
    }
}
