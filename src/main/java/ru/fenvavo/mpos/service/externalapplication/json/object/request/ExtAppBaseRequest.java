/*
 * Gson model of the sign-in and receipt fields shared by every request: token, login, password and
 * email. There are no setters; the values arrive through deserialization and are copied into the
 * holder by PackagingRequestStrategy.packData.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;

/**
 * What every request of another application carries: how to sign in and where to send receipts.
 */
public class ExtAppBaseRequest implements Mappable {

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("login")
    private String login;

    @Expose
    @SerializedName("password")
    private String password;

    /**
     * Copied into the holder's mail field, not a field named email.
     */
    @Expose
    @SerializedName("email")
    private String email;

    public String getToken() {
        return token;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }
}
