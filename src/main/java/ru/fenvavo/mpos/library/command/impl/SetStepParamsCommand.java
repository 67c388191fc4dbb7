/*
 * Sends the parameters gathered for the current payment workflow step to the service dispatcher,
 * or reports success directly when there are none. canBeExecuted requires a step-params callback
 * handler and a stored payment workflow. execute then either answers the handler itself or hands
 * it to the dispatcher with a PAYMENT workflow descriptor built from the current step.
 */
package ru.fenvavo.mpos.library.command.impl;

import java.util.List;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.SetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.result.SetStepParamsResult;
import ru.fenvavo.mpos.service.network.request.collectors.data.WorkFlowParameter;
import ru.fenvavo.mpos.service.workflow.dto.SetStepParamsDto;

public class SetStepParamsCommand implements Command<SetStepParamsHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SetStepParamsCommand(ServiceDispatcher serviceDispatcher,
                                ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SetStepParamsHandler handler) {
        List<WorkFlowParameter> parameters = processDataHolder.getPaymentWorkFlowParameters();
        // A null or empty parameter list needs no request. The handler gets a SUCCESSFUL result
        // with both other fields null, and the dispatcher is not called.
        if (parameters == null || parameters.isEmpty()) {
            handler.handle(new SetStepParamsResult(ResultType.SUCCESSFUL, null, null));
        } else {
            // The step is read from the payment workflow that canBeExecuted checks for null.
            SetStepParamsDto data = new SetStepParamsDto(
                    WorkFlowType.PAYMENT,
                    processDataHolder.getPaymentWorkFlow().getStep(),
                    processDataHolder.getPaymentWorkFlowParameters());
            serviceDispatcher.setStepParams(data, handler);
        }
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof SetStepParamsCallbackHandler
                && processDataHolder.getPaymentWorkFlow() != null;
    }
}
