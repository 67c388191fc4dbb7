/*
 * Read-only holder of one merchant user as decoded by Gson from JSON keys such as Login and
 * FullName; it has no setters, so its values come only from deserialisation.
 */
package ru.fenvavo.mpos.service.authorization.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An operator of the merchant as the server lists it.
 */
public class User {

    @Expose
    @SerializedName("Login")
    private String login;

    @Expose
    @SerializedName("FullName")
    private String fullName;

    @Expose
    @SerializedName("Phone")
    private String phone;

    @Expose
    @SerializedName("Email")
    private String email;

    /**
     * Boolean objects rather than booleans: a key missing from the JSON leaves null, so callers
     * must check before unboxing.
     */
    @Expose
    @SerializedName("Auth")
    private Boolean auth;

    @Expose
    @SerializedName("MultiMerchant")
    private Boolean multiMerchant;

    public String getLogin() {
        return login;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getAuth() {
        return auth;
    }

    public Boolean getMultiMerchant() {
        return multiMerchant;
    }
}
