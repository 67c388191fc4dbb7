/*
 * Both calls are void and answer through their handler. Only setStepParams also receives a
 * DynamicDataHolder.
 */
package ru.fenvavo.mpos.service.internal;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

/**
 * Work flow steps: reading and writing the parameters of a step.
 */
public interface WorkFlowService {

    /**
     * Unlike the setter, it takes no data holder.
     */
    void getStepParams(GetStepParamsDto data, GetStepParamsHandler handler);

    void setStepParams(SetStepParamsDto data, SetStepParamsHandler handler, DynamicDataHolder dataHolder);
}
