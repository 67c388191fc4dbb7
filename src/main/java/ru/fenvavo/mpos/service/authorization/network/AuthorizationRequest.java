/*
 * Builds the login request from either a password DTO or a token DTO. Credentials go into an
 * AuthorizationRequestDataCollector, and the push token and online flag are sent under their own
 * keys.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Operator login, with the (encoded) password or with a token.
 */
@JsonPath("/json/Authorization")
public class AuthorizationRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @SerializedName("PushToken")
    private String pushToken;

    @Expose
    @SerializedName("Online")
    private Boolean online;

    public AuthorizationRequest(LoginAndPasswordDto data) {
        // In the password path, login and password are set and the session and token slots are
        // null.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), data.getPassword(), null, null);
        pushToken = data.getPushToken();
        online = data.isOnlineTag();
    }

    /**
     * In the token path, the token takes the fourth slot instead of the password. No push token is
     * copied here, so pushToken stays null.
     */
    public AuthorizationRequest(LoginAndTokenDto data) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null, null, data.getToken());
        online = data.isOnlineTag();
    }
}
