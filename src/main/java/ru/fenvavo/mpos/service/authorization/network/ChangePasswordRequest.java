/*
 * Builds the password-change request. The old password goes through the collector together with
 * login and session, and the new password is sent under its own key.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * The logged-in operator proves the old password and sets a new one (both encoded).
 */
@JsonPath("/json/ChangePassword")
public class ChangePasswordRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @SerializedName("NewPassword")
    private String newPassword;

    /**
     * Login and session must already be set on the DTO, or null goes into those collector slots.
     * The token slot is always null here.
     */
    public ChangePasswordRequest(OldAndNewPasswordsDto data) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), data.getOldPassword(),
                data.getSession(), null);
        newPassword = data.getNewPassword();
    }
}
