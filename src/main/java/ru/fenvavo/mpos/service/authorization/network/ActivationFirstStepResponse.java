/*
 * Server reply to the first activation step. Beyond the base result fields it carries only the
 * code lifetime, boxed so that it can be null when absent.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class ActivationFirstStepResponse extends BaseResponse {

    /**
     * Seconds the activation code stays valid.
     */
    @Expose
    @SerializedName("CodeLifetime")
    private Integer codeLifetime;

    public Integer getCodeLifetime() {
        return codeLifetime;
    }
}
