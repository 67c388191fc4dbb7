/*
 * Holds the state of one workflow payment in progress: the chosen workflow, its parameter
 * definitions, the values typed for each parameter name and the entered amount. setNewWorkflowData
 * starts a fresh workflow by dropping earlier values, clear empties everything, and
 * extractParameterData turns the stored values into the service layer's request objects.
 */
package ru.fenvavo.basempos.workflow.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;

public class WorkflowData {
    private WorkFlow workFlow;
    private List<WorkFlowParameter> parameters;
    /**
     * Keyed by parameter name; stays null until the filling screen saves its views.
     */
    private Map<String, WorkflowParameterData> parametersData;
    /**
     * Kept as the raw text of the amount field, not parsed.
     */
    private String workflowEnteredAmount;

    public WorkFlow getWorkFlow() {
        return workFlow;
    }

    public void setWorkFlow(WorkFlow workFlow) {
        this.workFlow = workFlow;
    }

    public List<WorkFlowParameter> getParameters() {
        return parameters;
    }

    public void setParameters(List<WorkFlowParameter> parameters) {
        this.parameters = parameters;
    }

    public Map<String, WorkflowParameterData> getParametersData() {
        return parametersData;
    }

    public void setParametersData(Map<String, WorkflowParameterData> parametersData) {
        this.parametersData = parametersData;
    }

    public String getWorkflowEnteredAmount() {
        return workflowEnteredAmount;
    }

    public void setWorkflowEnteredAmount(String workflowEnteredAmount) {
        this.workflowEnteredAmount = workflowEnteredAmount;
    }

    public void setNewWorkflowData(WorkFlow workFlow, List<WorkFlowParameter> workFlowParameters) {
        this.workFlow = workFlow;
        this.parameters = workFlowParameters;
        // Values and amount from a previous workflow are dropped so they are not restored into the
        // new workflow's screens.
        this.parametersData = null;
        this.workflowEnteredAmount = null;
    }

    public void clear() {
        workFlow = null;
        parameters = null;
        parametersData = null;
        workflowEnteredAmount = null;
    }

    /**
     * Returns an empty list when nothing was saved, and skips values that are null or empty; for
     * example {"a"→"1", "b"→""} yields a single entry a=1, in the map's iteration order.
     */
    public List<ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter> extractParameterData() {
        List<ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter>  data = new ArrayList<>();

        if (parametersData != null) {
            for (Map.Entry<String, WorkflowParameterData> parameterData : parametersData.entrySet()) {
                if (parameterData.getValue().getValue() != null
                        && !parameterData.getValue().getValue().isEmpty()) {
                    data.add(new ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter(parameterData.getKey(),
                            parameterData.getValue().getValue()));
                }
            }
        }

        return data;
    }
}
