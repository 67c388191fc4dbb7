/*
 * Common result header that Gson parses from server replies: a "Code", a "Description" and an
 * "Info" string, exposed through getters only. Codes can be mapped to names through
 * ErrorResponseCodes.
 */
package ru.fenvavo.mpos.service.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {

    @Expose
    @SerializedName("Code")
    private String code;

    @Expose
    @SerializedName("Description")
    private String description;

    @Expose
    @SerializedName("Info")
    private String info;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getInfo() {
        return info;
    }
}
