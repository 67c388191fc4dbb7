/*
 * Builds the JSON body for one step of a workflow: the workflow type's name, the step label and an
 * optional set of parameters wrapped in ParamsData.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.collectors.data.ParamsData;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;

public class WorkFlowRequestDataCollector {

    @Expose
    @SerializedName("TypeWorkFlow")
    protected String workFlowType;

    @Expose
    @SerializedName("Step")
    protected String workFlowStep;

    @Expose
    @SerializedName("Params")
    protected ParamsData parameters;

    public WorkFlowRequestDataCollector(final WorkFlowType workFlowType,
                                        final String workFlowStep,
                                        final List<WorkFlowParameter> parameters) {
        // A null workFlowType throws NullPointerException here, because its name is read right
        // away.
        this.workFlowType = workFlowType.getName();
        this.workFlowStep = workFlowStep;
        // When parameters is null, "Params" stays null. Otherwise the list is copied first, so
        // later changes the caller makes to its own list do not change the request.
        if (parameters != null) {
            this.parameters = new ParamsData(new ArrayList<>(parameters));
        }
    }
}
