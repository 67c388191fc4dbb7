/*
 * Input of setStepParams. The workflow type, step and entered values are fixed at construction;
 * the session and the transaction and operational-day numbers are added later through setters and
 * stay null until set.
 */
package ru.fenvavo.mpos.service.workflow.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;

/**
 * Values the operator entered for a step of the payment workflow.
 */
public class SetStepParamsDto extends DataTransferObject {

    private final WorkFlowType workFlowType;
    private final String workflowStep;
    /**
     * The list reference is stored as given, so the caller's later changes to it remain visible.
     */
    private final List<WorkFlowParameter> parameters;
    private String session;
    /**
     * Boxed, so an unset counter reads as null rather than zero.
     */
    private Integer transactionNumber;
    private Integer operationalDayNumber;

    public SetStepParamsDto(WorkFlowType workFlowType, String workflowStep, List<WorkFlowParameter> parameters) {
        this.workFlowType = workFlowType;
        this.workflowStep = workflowStep;
        this.parameters = parameters;
    }

    public WorkFlowType getWorkFlowType() {
        return workFlowType;
    }

    public String getWorkflowStep() {
        return workflowStep;
    }

    public List<WorkFlowParameter> getParameters() {
        return parameters;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public void setOperationalDayNumber(Integer operationalDayNumber) {
        this.operationalDayNumber = operationalDayNumber;
    }
}
