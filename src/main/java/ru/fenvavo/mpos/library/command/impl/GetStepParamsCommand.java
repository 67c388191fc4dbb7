/*
 * Asks ServiceDispatcher.getStepParams for the parameters of one workflow step. It sends a
 * GetStepParamsDto built from the fixed PAYMENT workflow type and the step requested in the shared
 * ProcessDataHolder.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.workflow.dto.GetStepParamsDto;

public class GetStepParamsCommand implements Command<GetStepParamsHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public GetStepParamsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetStepParamsHandler handler) {
        // The workflow type is fixed to PAYMENT whatever the holder's transaction type is, so only
        // steps of that workflow can be queried through this command.
        serviceDispatcher.getStepParams(new GetStepParamsDto(
                WorkFlowType.PAYMENT,
                processDataHolder.getRequestedWorkflowStep()
        ), handler);
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // A null requested step makes canBeExecuted return false, which keeps a step-less DTO from
        // reaching execute when callers check first.
        return callbackHandler instanceof GetStepParamsCallbackHandler &&
                processDataHolder.getRequestedWorkflowStep() != null;
    }
}
