/*
 * Holds the server's reply to the connection check, read by Gson: each field is marked Expose and
 * filled from the JSON key named in its SerializedName annotation, on top of the result fields
 * inherited from BaseResponse.
 */
package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class CheckConnectionResponse extends BaseResponse {

    @Expose
    @SerializedName("Info")
    private String info;

    @Expose
    @SerializedName("Pwd_complexity_reg")
    private String passwordRegexp;

    @Expose
    @SerializedName("Pwd_complexity_info")
    private String passwordHint;

    @Expose
    @SerializedName("PhoneIMEI")
    private String phoneImei;

    /**
     * A missing OnlineRegistration key leaves this false, and a missing DevID below leaves
     * deviceId at 0.
     */
    @Expose
    @SerializedName("OnlineRegistration")
    private boolean onlineRegistration;

    @Expose
    @SerializedName("DevID")
    private int deviceId;

    /**
     * Activation types arrive as raw strings; when the key is absent the list stays null.
     */
    @Expose
    @SerializedName("ActivationTypes")
    private List<String> activationTypes;

    public String getInfo() {
        return info;
    }

    public String getPasswordRegexp() {
        return passwordRegexp;
    }

    public String getPasswordHint() {
        return passwordHint;
    }

    public String getPhoneImei() {
        return phoneImei;
    }

    /**
     * Setters exist only for the IMEI and the online-registration flag, letting callers adjust
     * those two after parsing.
     */
    public void setPhoneImei(String phoneImei) {
        this.phoneImei = phoneImei;
    }

    public boolean isOnlineRegistration() {
        return onlineRegistration;
    }

    public void setOnlineRegistration(boolean onlineRegistration) {
        this.onlineRegistration = onlineRegistration;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public List<String> getActivationTypes() {
        return activationTypes;
    }
}
