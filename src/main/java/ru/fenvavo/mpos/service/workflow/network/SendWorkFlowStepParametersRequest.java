/*
 * Request body for the /json/SendWorkFlowParams endpoint. It holds three Gson-exposed collectors.
 * The authorization collector takes the session only. The counters collector takes the transaction
 * number and operational-day number. The workflow collector takes type, step and the list of
 * parameter values. The parameter type is the network collectors' WorkFlowParameter, not the
 * workflow.data model of the same name.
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
import ru.fenvavo.mpos.service.workflow.dto.SendWorkFlowParametersDto;

@JsonPath("/json/SendWorkFlowParams")
public class SendWorkFlowStepParametersRequest extends BaseRequest {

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
     * Session goes into the authorization slot, with the other three arguments null. The counters
     * collector gets the transaction and operational-day numbers, with a null third argument.
     * Type, step and parameters go to the workflow collector.
     */
    public SendWorkFlowStepParametersRequest(String session, Integer transactionNumber, Integer operationalDayNumber,
                                             WorkFlowType workFlowType, String workFlowStep, List<WorkFlowParameter> parameters) {
        super();
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, null, session, null);
        this.countersRequestDataCollector = new CountersRequestDataCollector(transactionNumber, operationalDayNumber, null);
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(workFlowType, workFlowStep, parameters);
    }

    /**
     * Same mapping as the field-based constructor, reading every value from the DTO; the step
     * comes from getWorkflowStep.
     */
    public SendWorkFlowStepParametersRequest(SendWorkFlowParametersDto data) {
        super();
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, null, data.getSession(), null);
        this.countersRequestDataCollector = new CountersRequestDataCollector(data.getTransactionNumber(), data.getOperationalDayNumber(), null);
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(data.getWorkFlowType(), data.getWorkflowStep(), data.getParameters());
    }
}
