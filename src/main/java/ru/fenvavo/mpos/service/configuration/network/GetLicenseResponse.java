/*
 * Reply to the licence request, holding the agreement text under "License".
 */
package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class GetLicenseResponse extends BaseResponse {

    @Expose
    @SerializedName("License")
    private String license;

    /**
     * Returns null when the reply has no "License" key.
     */
    public String getLicense() {
        return license;
    }
}
