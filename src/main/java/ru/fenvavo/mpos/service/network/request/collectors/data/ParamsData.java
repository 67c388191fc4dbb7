/*
 * Wraps the workflow parameters under the single key Param. The list reference is stored as
 * passed, so changes the caller makes before serialization are included.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParamsData {

    @Expose
    @SerializedName("Param")
    private List<WorkFlowParameter> parameters;

    public ParamsData(List<WorkFlowParameter> parameters) {
        this.parameters = parameters;
    }
}
