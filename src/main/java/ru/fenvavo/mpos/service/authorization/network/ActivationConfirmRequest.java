/*
 * Builds the JSON body for the confirm step by copying five values out of an ActivationDto. Each
 * field is sent under its SerializedName key to the JsonPath endpoint.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Last activation step: the code again with the operator's new (encoded) password; logs the operator in.
 */
@JsonPath("/json/ActivationConfirm")
public class ActivationConfirmRequest extends BaseRequest {

    @Expose
    @SerializedName("ActivationType")
    private ActivationType activationType;

    @Expose
    @SerializedName("Destination")
    private String destination;

    @Expose
    @SerializedName("ActivationCode")
    private String activationCode;

    @Expose
    @SerializedName("Password")
    private String password;

    @Expose
    @SerializedName("PushToken")
    private String pushToken;

    /**
     * The DTO is read once here, so values set on it afterwards are not sent. Type and destination
     * come from the same getters that the earlier step requests read.
     */
    public ActivationConfirmRequest(ActivationDto data) {
        activationType = data.getActivationType();
        destination = data.getDestination();
        activationCode = data.getActivationCode();
        password = data.getPassword();
        pushToken = data.getPushToken();
    }
}
