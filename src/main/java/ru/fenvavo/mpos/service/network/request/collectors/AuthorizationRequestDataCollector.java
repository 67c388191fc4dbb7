/*
 * Bundle of four credential strings that Gson writes under the names given in @SerializedName,
 * included when Gson is set to honour @Expose. Passing null for the unused ones leaves them out of
 * the output under Gson's default, which skips null fields.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Who makes the request: the operator's login with either a password, a session or a token.
 */
public final class AuthorizationRequestDataCollector {

    @Expose
    @SerializedName("OpLogin")
    private String login;

    @Expose
    @SerializedName("Password")
    private String password;

    @Expose
    @SerializedName("Session")
    private String session;

    @Expose
    @SerializedName("Token")
    private String token;

    /**
     * With no setters or getters, this constructor is the only way to set what is sent.
     */
    public AuthorizationRequestDataCollector(final String login, final String password, final String session,
                                             final String token) {
        this.login = login;
        this.password = password;
        this.session = session;
        this.token = token;
    }
}
