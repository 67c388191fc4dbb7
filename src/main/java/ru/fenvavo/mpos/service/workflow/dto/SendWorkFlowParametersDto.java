/*
 * Only the parameter list is fixed by the constructor. The workflow type, step, session and both
 * counters are set later through setters and stay null until then. This differs from
 * SetStepParamsDto, where type and step are fixed at construction and only the session and
 * counters are set later.
 */
package ru.fenvavo.mpos.service.workflow.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;

/**
 * Values the operator entered for the workflow step being processed; the service fills in the rest.
 */
public class SendWorkFlowParametersDto extends DataTransferObject {

    private WorkFlowType workFlowType;
    private String workflowStep;
    /**
     * The list reference is stored as given, so later changes the caller makes to it show through
     * getParameters.
     */
    private final List<WorkFlowParameter> parameters;
    private String session;
    /**
     * The counters are boxed Integers, so an unset number stays null instead of reading as zero.
     */
    private Integer transactionNumber;
    private Integer operationalDayNumber;

    public SendWorkFlowParametersDto(List<WorkFlowParameter> parameters) {
        this.parameters = parameters;
    }

    public WorkFlowType getWorkFlowType() {
        return workFlowType;
    }

    public void setWorkFlowType(WorkFlowType workFlowType) {
        this.workFlowType = workFlowType;
    }

    public String getWorkflowStep() {
        return workflowStep;
    }

    public void setWorkflowStep(String workflowStep) {
        this.workflowStep = workflowStep;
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
