/*
 * Handler type passed to getWorkFlowParameters that yields GetWorkFlowParametersOutputData.
 */
package ru.fenvavo.mpos.service.workflow;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

public interface GetWorkFlowParametersInternalHandler extends InternalHandler<GetWorkFlowParametersOutputData> {
}
