/*
 * One parameter's typed value plus a flag for whether its input is in an error state, as saved
 * from and restored into the filling screen's fields.
 */
package ru.fenvavo.basempos.workflow.data;

public class WorkflowParameterData {
    private String value;
    private boolean errorState;

    public WorkflowParameterData() {
    }

    public WorkflowParameterData(String value, boolean errorState) {
        this.value = value;
        this.errorState = errorState;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isErrorState() {
        return errorState;
    }

    public void setErrorState(boolean errorState) {
        this.errorState = errorState;
    }
}
