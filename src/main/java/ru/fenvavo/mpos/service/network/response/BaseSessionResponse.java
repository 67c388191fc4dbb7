package ru.fenvavo.mpos.service.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a request made within an operator session: it tells how many seconds the session
 * has left.
 */
public class BaseSessionResponse extends BaseResponse {

    @Expose
    @SerializedName("SessionTimeout")
    private Integer sessionTimeout;

    public Integer getSessionTimeout() {
        return sessionTimeout;
    }
}
