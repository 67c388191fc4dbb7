/*
 * Sends the four workflow calls to the server. Each method builds its request object from the DTO
 * and posts it through the shared RetrofitNetworkManager instance, naming the response class to
 * parse. It also passes a callback receiver that wraps the caller's handler. The receiver turns
 * success, error or exception into the matching output data and hands it to that handler. If
 * building or serializing the request throws SerializationException, the stack trace is printed
 * and the method returns without calling the handler.
 */
package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.network.request.collectors.data.Catalog;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.GetWorkFlowParametersDto;
import ru.fenvavo.mpos.service.workflow.dto.SendWorkFlowParametersDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.network.GetStepParamsRequest;
import ru.fenvavo.mpos.service.workflow.network.GetStepParamsRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.workflow.network.GetStepParamsResponse;
import ru.fenvavo.mpos.service.workflow.network.GetWorkFlowStepParametersRequest;
import ru.fenvavo.mpos.service.workflow.network.GetWorkFlowStepParametersRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.workflow.network.GetWorkFlowStepParametersResponse;
import ru.fenvavo.mpos.service.workflow.network.SendWorkFlowStepParametersRequest;
import ru.fenvavo.mpos.service.workflow.network.SendWorkFlowStepParametersRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.workflow.network.SendWorkFlowStepParametersResponse;
import ru.fenvavo.mpos.service.workflow.network.SetStepParamsRequest;
import ru.fenvavo.mpos.service.workflow.network.SetStepParamsRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.workflow.network.SetStepParamsResponse;

public class WorkFlowModuleImpl implements WorkFlowModule {

    /**
     * Posts a GetStepParams request built from login, session, workflow type and step;
     * GetStepParamsRequestNetworkCallbackReceiver reports the outcome to internalHandler.
     */
    @Override
    public void getStepParams(final GetStepParamsDto data, final GetStepParamsInternalHandler internalHandler) {
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new GetStepParamsRequest(data),
                    GetStepParamsResponse.class,
                    new GetStepParamsRequestNetworkCallbackReceiver(internalHandler));
        } catch (SerializationException e) {e.printStackTrace();}
    }

    /**
     * Posts a SetStepParams request carrying session, counters, workflow type, step and
     * parameters; the outcome reaches internalHandler through
     * SetStepParamsRequestNetworkCallbackHandler.
     */
    @Override
    public void setStepParams(SetStepParamsDto data, SetStepParamsInternalHandler internalHandler) {
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new SetStepParamsRequest(data),
                    SetStepParamsResponse.class,
                    new SetStepParamsRequestNetworkCallbackHandler(internalHandler));
        } catch (SerializationException e) {e.printStackTrace();}
    }

    @Override
    public void getWorkFlowParameters(GetWorkFlowParametersDto data, GetWorkFlowParametersInternalHandler internalHandler) {
        // Replaces whatever catalogs the caller put in the DTO with a one-entry list: catalog
        // TYPE_OF_NUMDOC, version "0", package size 100. The caller's DTO object is changed in
        // place.
        data.setCatalogs(Lists.newArrayList(new Catalog[]{new Catalog().setName("TYPE_OF_NUMDOC").setVersion("0").setPackageSize(100)}));
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new GetWorkFlowStepParametersRequest(data),
                    GetWorkFlowStepParametersResponse.class,
                    new GetWorkFlowStepParametersRequestNetworkCallbackReceiver(internalHandler));
        } catch (SerializationException e) {e.printStackTrace();}
    }

    /**
     * Posts a SendWorkFlowParams request carrying session, counters, workflow type, step and
     * parameters; SendWorkFlowStepParametersRequestNetworkCallbackHandler reports the result to
     * internalHandler.
     */
    @Override
    public void sendWorkFlowParameters(SendWorkFlowParametersDto data, SendWorkFlowParametersInternalHandler internalHandler) {
        try {
            RetrofitNetworkManager.getInstance().executePostRequest(
                    new SendWorkFlowStepParametersRequest(data),
                    SendWorkFlowStepParametersResponse.class,
                    new SendWorkFlowStepParametersRequestNetworkCallbackHandler(internalHandler));
        } catch (SerializationException e) {e.printStackTrace();}
    }
}
