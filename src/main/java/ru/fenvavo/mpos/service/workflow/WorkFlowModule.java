package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.GetWorkFlowParametersDto;
import ru.fenvavo.mpos.service.workflow.dto.SendWorkFlowParametersDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

/**
 * Server exchanges of the merchant workflows (extra parameters asked at a step of a payment or
 * registration).
 */
public interface WorkFlowModule {

    void getStepParams(GetStepParamsDto data, GetStepParamsInternalHandler internalHandler);

    void setStepParams(SetStepParamsDto data, SetStepParamsInternalHandler internalHandler);

    void getWorkFlowParameters(GetWorkFlowParametersDto data, GetWorkFlowParametersInternalHandler internalHandler);

    void sendWorkFlowParameters(SendWorkFlowParametersDto data, SendWorkFlowParametersInternalHandler internalHandler);
}
