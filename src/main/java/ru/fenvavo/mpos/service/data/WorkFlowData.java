/*
 * Immutable bundle telling whether a work flow follows an operation, plus that work flow's type,
 * the work flow itself and its parameters. All four values are fixed at construction and only read
 * back.
 */
package ru.fenvavo.mpos.service.data;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;

/**
 * Whether a work flow follows an operation, and if so which one with which parameters.
 */
public class WorkFlowData {

    /**
     * Nothing links this flag to the other three fields; the constructor stores whatever it is
     * given, including null.
     */
    private final boolean workFlowExisted;
    private final WorkFlowType workFlowType;
    private final WorkFlow workFlow;
    private final List<WorkFlowParameter> parameters;

    public WorkFlowData(boolean workFlowExisted, WorkFlowType workFlowType, WorkFlow workFlow,
                        List<WorkFlowParameter> parameters) {
        this.workFlowExisted = workFlowExisted;
        this.workFlowType = workFlowType;
        this.workFlow = workFlow;
        this.parameters = parameters;
    }

    public boolean isWorkFlowExisted() {
        return workFlowExisted;
    }

    public WorkFlowType getWorkFlowType() {
        return workFlowType;
    }

    public WorkFlow getWorkFlow() {
        return workFlow;
    }

    /**
     * Returns the same list passed to the constructor, not a copy, so changes to that list show
     * here.
     */
    public List<WorkFlowParameter> getParameters() {
        return parameters;
    }
}
