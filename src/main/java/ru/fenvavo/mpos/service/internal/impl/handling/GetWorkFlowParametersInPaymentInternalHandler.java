/*
 * Answers the first payment step from a work-flow parameter request: the converted parameter list
 * is reduced to a single flag, true when it holds at least one entry, and passed on with the
 * result type, description and code.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.WorkFlowParametersConverter;
import ru.fenvavo.mpos.service.workflow.GetWorkFlowParametersInternalHandler;
import ru.fenvavo.mpos.service.workflow.GetWorkFlowParametersOutputData;

/**
 * Starts a payment: a work flow precedes it when the server lists parameters to fill in.
 */
public class GetWorkFlowParametersInPaymentInternalHandler extends BaseInternalHandler<PaymentHandler>
        implements GetWorkFlowParametersInternalHandler {

    public GetWorkFlowParametersInPaymentInternalHandler(PaymentHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(GetWorkFlowParametersOutputData data) {
        // Stays false for any result other than SUCCESSFUL, so a failed request reports no work
        // flow.
        boolean workFlowExisted = false;
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            // The response is only read on success; an answer with two parameters gives true, one
            // with none gives false.
            List<WorkFlowParameter> parameters = new WorkFlowParametersConverter().convert(data.getResponse().getParams());
            workFlowExisted = !parameters.isEmpty();
        }
        handler.handle(new PaymentFirstStepResult(data.getResultType(), data.getDescription(), data.getResultCode(), workFlowExisted));
    }
}
