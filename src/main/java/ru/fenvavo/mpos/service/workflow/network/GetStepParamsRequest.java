/*
 * Request body for the /json/GetStepParams endpoint. It is built either from separate values or
 * from a GetStepParamsDto. It holds two Gson-exposed collectors: one for authorization data and
 * one for workflow data. Both constructors fill them the same way: login and session go into the
 * authorization collector, and workflow type and step go into the workflow collector with no
 * parameter list.
 */
package ru.fenvavo.mpos.service.workflow.network;

import com.google.gson.annotations.Expose;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.WorkFlowRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;

@JsonPath("/json/GetStepParams")
public class GetStepParamsRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private WorkFlowRequestDataCollector workFlowRequestDataCollector;

    /**
     * Both constructors pass the second and fourth authorization arguments and the third workflow
     * argument as null, so only login, session, type and step reach the request.
     */
    public GetStepParamsRequest(String login, String session, WorkFlowType workFlowType, String workFlowStep) {
        super();
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(login, null, session, null);
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(workFlowType, workFlowStep, null);
    }

    public GetStepParamsRequest(GetStepParamsDto data) {
        super();
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null, data.getSession(), null);
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(data.getWorkFlowType(), data.getStep(), null);
    }
}
