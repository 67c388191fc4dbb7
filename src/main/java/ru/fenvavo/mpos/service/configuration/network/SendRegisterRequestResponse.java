package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Reply to a merchant application: its status at the registration server and the code it is
 * kept under.
 */
public class SendRegisterRequestResponse extends BaseResponse {

    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("RequestCode")
    private String requestCode;

    public String getStatus() {
        return status;
    }

    public String getRequestCode() {
        return requestCode;
    }
}
