/*
 * Request body for the /json/GetWorkFlowParams endpoint. It holds a Gson-exposed authorization
 * collector and a workflow collector. Both constructors set the authorization collector from the
 * session alone, with login and the other fields null. Unlike GetStepParamsRequest, no login is
 * sent. The workflow collector carries the workflow type and step with a null parameter list.
 */
package ru.fenvavo.mpos.service.workflow.network;

import com.google.gson.annotations.Expose;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.WorkFlowRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.Catalog;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.workflow.dto.GetWorkFlowParametersDto;

@JsonPath("/json/GetWorkFlowParams")
public class GetWorkFlowStepParametersRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private WorkFlowRequestDataCollector workFlowRequestDataCollector;

    /**
     * Fills the authorization collector with the session only and the workflow collector with type
     * and step; the catalogs argument is not stored in any field of this request.
     */
    public GetWorkFlowStepParametersRequest(String session, WorkFlowType workFlowType, String workFlowStep, List<Catalog> catalogs) {
        super();
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, null, session, null);
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(workFlowType, workFlowStep, null);
    }

    /**
     * Reads session, workflow type and step from the DTO; the catalog list that WorkFlowModuleImpl
     * sets on the DTO is not read here.
     */
    public GetWorkFlowStepParametersRequest(GetWorkFlowParametersDto data) {
        super();
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, null, data.getSession(), null);
        this.workFlowRequestDataCollector = new WorkFlowRequestDataCollector(data.getWorkFlowType(), data.getStep(), null);
    }

}
