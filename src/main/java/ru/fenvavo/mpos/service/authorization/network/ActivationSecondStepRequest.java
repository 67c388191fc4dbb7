/*
 * Builds the second activation request from an ActivationDto, adding the activation code to the
 * type and destination that the first step sent; no password is included.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Second activation step: the operator returns the code the server sent.
 */
@JsonPath("/json/ActivationSecondStep")
public class ActivationSecondStepRequest extends BaseRequest {

    @Expose
    @SerializedName("ActivationType")
    private ActivationType activationType;

    @Expose
    @SerializedName("Destination")
    private String destination;

    @Expose
    @SerializedName("ActivationCode")
    private String activationCode;

    /**
     * Values are copied now; a code entered after construction needs a new request.
     */
    public ActivationSecondStepRequest(ActivationDto data) {
        activationType = data.getActivationType();
        destination = data.getDestination();
        activationCode = data.getActivationCode();
    }
}
