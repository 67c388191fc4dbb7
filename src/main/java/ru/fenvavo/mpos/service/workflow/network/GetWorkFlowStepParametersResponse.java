/*
 * Reply carrying workflow step parameter descriptions, or null when the Params key is missing.
 */
package ru.fenvavo.mpos.service.workflow.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.workflow.data.Params;

public class GetWorkFlowStepParametersResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("Params")
    private Params params;

    public Params getParams() {
        return params;
    }
}
