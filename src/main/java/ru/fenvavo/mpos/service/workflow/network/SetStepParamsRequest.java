/*
 * Request body for the /json/SetStepParams endpoint. Its shape matches
 * SendWorkFlowStepParametersRequest: a session-only authorization collector, a counters collector,
 * and a workflow collector. The counters collector holds the transaction and operational-day
 * numbers. The workflow collector holds type, step and the network-collector WorkFlowParameter
 * values. It is built either from separate values or from a SetStepParamsDto.
 */
package ru.fenvavo.mpos.service.workflow.network;

import com.google.gson.annotations.Expose;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.WorkFlowRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

@JsonPath("/json/SetStepParams")
public class SetStepParamsRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    @IgnoreRoot
    private WorkFlowRequestDataCollector workFlowRequestDataCollector;

    /**
     * Fills only the session in the authorization collector and leaves the third counters argument
     * null. Workflow type, step and parameters go to the workflow collector unchanged.
     */
    public SetStepParamsRequest(String session, Integer transactionNumber, Integer operationalDayNumber,
                                WorkFlowType workFlowType, String workFlowStep, List<WorkFlowParameter> parameters) {
        super();
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, null, session, null);
        this.countersRequestDataCollector = new CountersRequestDataCollector(transactionNumber, operationalDayNumber, null);
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(workFlowType, workFlowStep, parameters);
    }

    /**
     * Reads the same values from the DTO; note the step getter is spelled getWorkflowStep, unlike
     * getStep on the two Get DTOs.
     */
    public SetStepParamsRequest(SetStepParamsDto data) {
        super();
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, null, data.getSession(), null);
        this.countersRequestDataCollector = new CountersRequestDataCollector(data.getTransactionNumber(), data.getOperationalDayNumber(), null);
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(data.getWorkFlowType(), data.getWorkflowStep(), data.getParameters());
    }
}
