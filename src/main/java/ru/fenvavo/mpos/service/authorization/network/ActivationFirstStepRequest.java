/*
 * Builds the first activation request from only the activation type and destination of an
 * ActivationDto; no other DTO value is sent here.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * First activation step: the server sends an activation code to the destination (phone or e-mail).
 */
@JsonPath("/json/ActivationFirstStep")
public class ActivationFirstStepRequest extends BaseRequest {

    @Expose
    @SerializedName("ActivationType")
    private ActivationType activationType;

    @Expose
    @SerializedName("Destination")
    private String destination;

    /**
     * Values are copied at construction, so setting the code on the DTO later does not affect this
     * request.
     */
    public ActivationFirstStepRequest(ActivationDto data) {
        activationType = data.getActivationType();
        destination = data.getDestination();
    }
}
